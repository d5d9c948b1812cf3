/*
 * Handles the first-page reply for XjListFragment. On success it parses the JSON in three steps
 * down to a list of item maps, makes that the fragment's list and puts a new XjOneListAdapter with
 * a click listener on the recycler view; on failure it only stops the refresh spinner. It reads
 * the reply through the XjListFragment$1$ type tokens. Because the list is replaced, pages
 * appended by load-more are dropped on each refresh.
 */
package com.fenvolin.tools.hide.xiangjiao;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentXjListBinding;
import com.fenvolin.tools.hide.wowoshequ.ListItemClickListener;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

public final class XjListFragment$2 extends ResultCallback {
    /**
     * The fragment whose binding and list this callback updates; set once in the constructor.
     */
    public final XjListFragment owner;
    @Override
    public final void onSuccess(Object o) {
        String result = (String) o;
        ((FragmentXjListBinding) owner.binding).srl.finishRefresh(true);
        // The transition starts before the adapter is swapped, so the change made by setAdapter
        // below is animated.
        TransitionManager.beginDelayedTransition(((FragmentXjListBinding) owner.binding).getRoot(), new AutoTransition());
        HashMap<String, Object> map = new Gson().fromJson(result, new XjListFragment$1$1().getType());
        // Serialising the nested value and parsing it again yields a typed HashMap; the reply must
        // hold an object under the first decoded key and an array under the second.
        HashMap<String, Object> levelOne = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new XjListFragment$1$2().getType());
        // The parsed first page replaces the fragment's list outright.
        XjListFragment.setListmap(owner, new Gson().fromJson(new Gson().toJson(levelOne.get(decryptString(""))), new XjListFragment$1$3().getType()));
        // Load-more later appends to this same list field and notifies whichever adapter is on the
        // recycler view.
        BaseAdapter adapter = new XjOneListAdapter(XjListFragment.getListmap(owner));
        adapter.setOnItemClickListener(new ListItemClickListener(2, this));
        ((FragmentXjListBinding) owner.binding).rv.setAdapter(adapter);
    }

    /**
     * Only the spinner is stopped; the earlier list and adapter are left in place.
     */
    @Override
    public final void onFailure(Exception e) {
        ((FragmentXjListBinding) owner.binding).srl.finishRefresh(false);
    }

    public XjListFragment$2(XjListFragment xjListFragment) {
        super(2);
        this.owner = xjListFragment;
    }
    // Decodes a hex string and undoes the XOR chain with a fixed key.
    public static String decryptString(String value){
        try {
            int key =44;
            int newLength = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[newLength];
            for (int i = 0; i < newLength; i++) {
                // Two characters give one byte, high nibble then low, by their positions in the
                // lookup alphabet; an odd trailing character is ignored.
                bytes[i] = (byte)(("").indexOf(chars[2 * i]) << 4 | ("").indexOf(chars[2 * i + 1]));
            }
            byte tmp = bytes[0];
            // The first byte has no byte before it, so it is unmasked with a constant alone.
            bytes[0] = (byte) (tmp ^ 0x24);
            for (int i = 1; i < newLength; i++) {
                // bytes[i - 1] is already decoded here, so the chain must be undone left to right.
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
