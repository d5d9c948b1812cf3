/*
 * Turns the category reply into the activity's pager. The JSON text is parsed into a map, one
 * entry is serialized and parsed again as a list of maps, and each element adds a tab title to the
 * activity's titles and a CgwOneList1Fragment whose arguments carry one of its fields. The pager
 * then gets those fragments, and a TabLayoutMediator links it to the tab strip, with an
 * EventDispatcher of kind 19 setting up each tab.
 */
package com.fenvolin.tools.hide.chiguawang;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.adapter.LanZouViewPager2Adapter;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.EventDispatcher;

/** Reply to Cgw1Activity's category request: one tab and one CgwOneList1Fragment per category. */
public final class Cgw1Activity$2 extends ResultCallback {
    public final Cgw1Activity this$0;

    public Cgw1Activity$2(Cgw1Activity activity) {
        super(2);
        this.this$0 = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The dialog is dismissed before parsing, so a bad reply still closes it.
        CommonUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = new Gson().fromJson((String) o, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The round trip through toJson turns Gson's untyped value into a typed list of maps.
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            ArrayList<Fragment> fragments = new ArrayList<>();
            for (HashMap<String, Object> item : list) {
                // Titles and fragments are added in the same order, so tab position n is labelled
                // for fragment n.
                Cgw1Activity.getTitles(this$0).add(String.valueOf(item.get(decodeString(""))));
                Bundle bundle = new Bundle();
                bundle.putString(decodeString(""), String.valueOf(item.get(decodeString(""))));
                Fragment fragment = new CgwOneList1Fragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // ViewPager2 keeps up to three pages on each side of the current one alive.
            this$0.binding.viewPager.setOffscreenPageLimit(3);
            this$0.binding.viewPager.setAdapter(new LanZouViewPager2Adapter(this$0, fragments));
            new TabLayoutMediator(this$0.binding.tab, this$0.binding.viewPager, new EventDispatcher(19, this)).attach();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
    }

    public static String decodeString(String text) {
        return Cgw1Activity.stringDecrypt(text, 35);
    }
}
