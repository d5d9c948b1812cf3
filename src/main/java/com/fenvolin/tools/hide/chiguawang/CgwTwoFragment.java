/*
 * Builds a tabbed pager from the JSON text held in CgwActivity's data field. It parses the text to
 * a map, takes one list from it, and then takes the list stored in the third element of that list.
 * Each element of the inner list yields a CgwOneListFragment whose arguments hold one of its
 * fields as JSON text, plus one title in strings. configureTab labels each tab from strings by
 * position.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentCgwOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.EventDispatcher;

/**
 * CgwActivity's second page: the feed's next section from the data the screen loaded, one tab and
 * one CgwOneListFragment per category, as CgwOneFragment does for the first page.
 */
public class CgwTwoFragment extends BaseFragment<FragmentCgwOneBinding> {
    /**
     * Tab titles in the same order as the fragments given to the pager.
     */
    private final ArrayList<String> strings = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentCgwOneBinding binding, FragmentActivity context) {
        // The context must be a CgwActivity, or the cast throws.
        HashMap<String, Object> map = new Gson().fromJson(((CgwActivity) context).data, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        ArrayList<HashMap<String, Object>> listmap = new Gson().fromJson(new Gson().toJson(map.get(CgwOneFragment.stringDecrypt("", 17))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Index 2 is the third element, so a shorter list throws here.
        listmap = new Gson().fromJson(new Gson().toJson(listmap.get(2).get(CgwOneFragment.stringDecrypt("", 17))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (HashMap<String, Object> item : listmap) {
            Bundle bundle = new Bundle();
            // The value is stored as JSON text, so the child fragment can parse it back with Gson.
            bundle.putString(CgwOneFragment.stringDecrypt("", 17), new Gson().toJson(item.get(CgwOneFragment.stringDecrypt("", 17))));
            Fragment fragment = new CgwOneListFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            strings.add(String.valueOf(item.get(CgwOneFragment.stringDecrypt("", 17))));
        }
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new LanZouViewPager2Adapter(context, fragments));
        new TabLayoutMediator(binding.tab, binding.viewPager, new EventDispatcher(21, this)).attach();
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * position must be below strings.size(), since strings holds one title per fragment.
     */
    public static void configureTab(CgwTwoFragment fragment, TabLayout.Tab tab, int position) {
        tab.setText(fragment.strings.get(position));
    }
}
