/*
 * Handles the first page of the app list. The JSON reply is stored on the fragment as a map, one
 * entry of it becomes the list of app maps, and a fresh AppListAdapter over that list goes onto
 * rv. Clicks are routed through CallbackRouter to an AppItemClickHandler holding the same
 * callback. LoadMoreListener later appends to this stored list.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.adapter.AppListAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.utils.BaseCallback;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.CallbackRouter;

/**
 * Reply to the app list's first page: fills the list, and a tapped app opens its details. The
 * owner is the list's refresh callback (a BaseCallback), which leads to the fragment.
 */
public final class AppInfo extends ResultCallback {
    public final ResultCallback owner;

    public AppInfo(ResultCallback owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        BaseCallback callback = (BaseCallback) owner;
        AppListFragment fragment = callback.outer;
        // Refresh is finished as successful before parsing, so the indicator stops even for a
        // malformed reply.
        fragment.binding.srl.finishRefresh(true);
        try {
            AppListFragment.setMap(fragment, new Gson().fromJson((String) result, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // The entry arrives in Gson's generic form, so it is written back to JSON and read
            // again as a list of HashMaps. Numbers inside still come out as Double.
            AppListFragment.setListmap(fragment, new Gson().fromJson(new Gson().toJson(AppListFragment.getMap(fragment).get(decryptString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            BaseAdapter adapter = new AppListAdapter(AppListFragment.getListmap(fragment));
            adapter.setOnItemClickListener(new CallbackRouter(23, new AppItemClickHandler(callback)));
            fragment.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        ((BaseCallback) owner).outer.binding.srl.finishRefresh(false);
    }

    public static String decryptString(String s) {
        return AppListFragment.stringDecrypt(s, 92);
    }
}
