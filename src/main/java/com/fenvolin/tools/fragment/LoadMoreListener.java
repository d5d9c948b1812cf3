/*
 * Handles a later page of the app list. The reply is parsed into map1 and listmap1 on the
 * fragment, the new entries are appended to the list AppInfo stored, and rv's adapter is told of
 * the inserted range so existing rows stay put.
 */
package com.fenvolin.tools.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.utils.BaseCallback;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Reply to the app list's next page: appends its apps to the list. The owner is the list's
 * load-more callback (a BaseCallback), which leads to the fragment.
 */
public final class LoadMoreListener extends ResultCallback {
    public final ResultCallback owner;

    public LoadMoreListener(ResultCallback owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        AppListFragment fragment = ((BaseCallback) owner).outer;
        // Load-more is marked successful before parsing, so its state ends even for a malformed
        // reply.
        fragment.binding.srl.finishLoadMore(true);
        try {
            AppListFragment.setMap1(fragment, new Gson().fromJson((String) result, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            AppListFragment.setListmap1(fragment, new Gson().fromJson(new Gson().toJson(AppListFragment.getMap1(fragment).get(decryptString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            ArrayList list = AppListFragment.getListmap(fragment);
            // added is the new page's size. With 20 items listed and 10 added, size becomes 30,
            // and the range notified starts at 30 - 10 = 20 with count 10.
            int added = AppListFragment.getListmap1(fragment).size();
            list.addAll(AppListFragment.getListmap1(fragment));
            // If no adapter is set yet, requireNonNull throws NullPointerException, which is
            // caught after the items were already appended.
            Objects.requireNonNull(fragment.binding.rv.getAdapter()).notifyItemRangeInserted(list.size() - added, added);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only signals a failed load-more; the stored list is left untouched.
     */
    @Override
    public void onFailure(Exception e) {
        ((BaseCallback) owner).outer.binding.srl.finishLoadMore(false);
    }

    public static String decryptString(String s) {
        return AppListFragment.stringDecrypt(s, 93);
    }
}
