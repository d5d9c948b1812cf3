/*
 * Handles the reply to the category request sent by ShixinVideoListActivity. A successful reply is
 * parsed into a list of category maps. Each entry adds a tab title to the activity's list and a
 * ShixinVideoFragment whose arguments carry a value from the activity's intent and one from the
 * entry. The fragments go to a ViewPager2 adapter, and a TabLayoutMediator links the tabs to the
 * pages. Both success and failure close the shared loading dialog first.
 */
package com.fenvolin.tools.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.fragment.ShixinVideoFragment;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.ListenerAdapter;

/**
 * Reply to ShixinVideoListActivity's category request: one tab and one ShixinVideoFragment (the
 * source's address and the category) per category.
 */
public final class ShixinVideoListActivity$1 extends ResultCallback {
    public final ShixinVideoListActivity this$0;

    public ShixinVideoListActivity$1(ShixinVideoListActivity activity) {
        super(2);
        this.this$0 = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // Dismissed before parsing, so the dialog closes even when the reply turns out to be
        // unusable.
        CommonUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = new Gson().fromJson((String) o, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The nested value is turned back into JSON and parsed again with a typed token,
            // giving a list of maps rather than Gson's untyped nested objects.
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            ArrayList<Fragment> fragments = new ArrayList<>();
            for (HashMap<String, Object> item : list) {
                // Titles are added in the same order as the fragments, so tab i and page i
                // describe the same category.
                ShixinVideoListActivity.getTabTitles(this$0).add(String.valueOf(item.get(stringDecrypt(""))));
                Bundle bundle = new Bundle();
                bundle.putString(stringDecrypt(""), this$0.getIntent().getStringExtra(stringDecrypt("")));
                bundle.putString(stringDecrypt(""), String.valueOf(item.get(stringDecrypt(""))));
                Fragment fragment = new ShixinVideoFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // Keeps up to three pages on each side of the current one alive, so switching to
            // nearby tabs does not rebuild their fragments.
            this$0.binding.viewPager.setOffscreenPageLimit(3);
            this$0.binding.viewPager.setAdapter(new LanZouViewPager2Adapter(this$0, fragments));
            // Built after the adapter is set, as TabLayoutMediator needs; the configure strategy
            // gets this callback and can reach the titles through this$0.
            new TabLayoutMediator(this$0.binding.tab, this$0.binding.viewPager, new ListenerAdapter(0, this)).attach();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failed request only closes the dialog; there is no message and no tabs.
        CommonUtils.loadingDialog.dismiss();
    }

    public static String stringDecrypt(String obf) {
        // Every lookup in this callback uses the activity's decoder with key 16.
        return ShixinVideoListActivity.stringDecrypt(obf, 16);
    }
}
