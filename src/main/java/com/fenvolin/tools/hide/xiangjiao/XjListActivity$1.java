/*
 * Handles the reply to the activity's list request. On success it parses the JSON string in three
 * steps down to a list of item maps, stores that list on the owning activity, and puts a new
 * XjOneListAdapter with an item click listener on the recycler view. On success or failure it ends
 * the pull-to-refresh spinner, reporting the outcome. stringDecrypt turns the encoded keys used in
 * that parse back into plain strings.
 */
package com.fenvolin.tools.hide.xiangjiao;

import androidx.fragment.app.ItemCallbackDispatcher;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityXjListBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

public final class XjListActivity$1 extends ResultCallback {
    /**
     * The activity whose binding and list this callback updates; set once in the constructor.
     */
    public final XjListActivity owner;
    @Override
    public final void onSuccess(Object o) {
        String result = (String) o;
        ((ActivityXjListBinding) owner.binding).srl.finishRefresh(true);
        // The transition starts before the adapter is swapped, so the layout change made by
        // setAdapter below is animated.
        TransitionManager.beginDelayedTransition(((ActivityXjListBinding) owner.binding).getRoot(), new AutoTransition());
        // Top level: the whole reply as a map, and the value under the first decoded key must
        // itself be a JSON object.
        HashMap<String, Object> map = new Gson().fromJson(result, new XjListActivity$1$1().getType());
        // Serialising the nested value and parsing it again turns Gson's untyped result into a
        // HashMap; the second decoded key must name an array inside it.
        HashMap<String, Object> levelOne = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new XjListActivity$1$2().getType());
        // The parsed array replaces the activity's list outright, so a refresh keeps no earlier
        // items.
        XjListActivity.setListmap(owner, new Gson().fromJson(new Gson().toJson(levelOne.get(stringDecrypt(""))), new XjListActivity$1$3().getType()));
        // A new adapter is built on each success, from the list just stored.
        BaseAdapter adapter = new XjOneListAdapter(XjListActivity.getListmap(owner));
        adapter.setOnItemClickListener(new ItemCallbackDispatcher(27, this));
        ((ActivityXjListBinding) owner.binding).rv.setAdapter(adapter);
    }

    /**
     * Only the spinner is stopped; the list and adapter from an earlier success stay as they were.
     */
    @Override
    public final void onFailure(Exception e) {
        ((ActivityXjListBinding) owner.binding).srl.finishRefresh(false);
    }

    public XjListActivity$1(XjListActivity xjListActivity) {
        super(2);
        this.owner = xjListActivity;
    }
    // Decodes a hex string and undoes the XOR chain with a fixed key.
    public static String stringDecrypt(String value){
        try {
            int key =122;
            int newLength = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[newLength];
            for (int i = 0; i < newLength; i++) {
                // Every two characters form one byte: the first character's index in the lookup
                // alphabet gives the high nibble, the second's the low nibble, and an odd trailing
                // character is ignored.
                bytes[i] = (byte)(("").indexOf(chars[2 * i]) << 4 | ("").indexOf(chars[2 * i + 1]));
            }
            byte tmp = bytes[0];
            // The first byte is unmasked with a constant alone because it has no byte before it.
            bytes[0] = (byte) (tmp ^ 0x5B);
            for (int i = 1; i < newLength; i++) {
                // bytes[i - 1] was already decoded on the previous pass, so each byte is chained
                // to the plain byte before it and to the key; the loop must run left to right.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes,"");
        } catch (Exception e) {
            // Any failure is printed and an empty string is returned instead of throwing.
            e.printStackTrace();
            return "";
        }
    }
}
