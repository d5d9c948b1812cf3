/*
 * Handles the reply to a search. It stops the refresh indicator, pulls a list of maps out of two
 * nested JSON levels whose keys decryptString supplies, and shows the list with XjOneListAdapter.
 * A failed request only stops the indicator with a failure state.
 */
package com.fenvolin.tools.hide.xiangjiao;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.CallbackRouter;

/** Reply to XjSearchActivity's search: lists the found videos; a tap plays one (CallbackRouter). */
public final class XjSearchActivity$2 extends ResultCallback {
    public final XjSearchActivity outer;

    public XjSearchActivity$2(XjSearchActivity activity) {
        super(2);
        this.outer = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // Stopped before parsing, so the indicator ends even if the reply is malformed.
        outer.binding.srl.finishRefresh(true);
        try {
            HashMap<String, Object> map = new Gson().fromJson((String) o, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Round-tripping through Gson turns the generic nested value into a typed map. A
            // missing key ends in a NullPointerException caught below, which leaves the old
            // results in place.
            HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(data.get(decryptString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            TransitionManager.beginDelayedTransition(outer.binding.getRoot(), new AutoTransition());
            BaseAdapter adapter = new XjOneListAdapter(list);
            // The router is given this callback, whose outer field leads back to the screen.
            adapter.setOnItemClickListener(new CallbackRouter(29, this));
            outer.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        outer.binding.srl.finishRefresh(false);
    }

    public static String decryptString(String value) {
        return XjSearchActivity.stringDecrypt(value, 46);
    }
}
