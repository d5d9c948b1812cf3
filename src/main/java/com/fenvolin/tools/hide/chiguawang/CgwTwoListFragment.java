/*
 * Shows a list from the JSON text in its arguments. The text is parsed into a list of maps and
 * handed to a CgwOneListAdapter. Nothing loads later, because lazyLoad is empty.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentXjListBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** The entries of a feed item tapped in CgwOneListFragment, passed to it as JSON in its arguments. */
public class CgwTwoListFragment extends BaseFragment<FragmentXjListBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding binding, FragmentActivity context) {
        // Without arguments, the list is left without an adapter.
        if (getArguments() != null) {
            ArrayList<HashMap<String, Object>> listmap = new Gson().fromJson(getArguments().getString(CgwOneListFragment.stringDecrypt("", 58)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            binding.rv.setAdapter(new CgwOneListAdapter(listmap));
        }
    }

    @Override
    public void lazyLoad() {
    }
}
