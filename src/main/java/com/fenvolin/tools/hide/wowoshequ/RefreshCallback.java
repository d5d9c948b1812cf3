/*
 * Handles the reply to WwListFragment's first-page request. On success it ends the refresh
 * spinner, reads one field of the JSON reply as a list of maps, stores it in the fragment and
 * installs a new WwOneListAdapter over it. On error it only ends the refresh as failed.
 */
package com.fenvolin.tools.hide.wowoshequ;

import androidx.constraintlayout.core.state.DispatcherItemClickListener;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentWwListBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class RefreshCallback extends ResultCallback {
    /**
     * Fragment whose binding, list and adapter this callback updates when the request finishes.
     */
    public final WwListFragment fragment;

    public RefreshCallback(WwListFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        WwListFragment listFragment = this.fragment;
        ((FragmentWwListBinding) listFragment.binding).srl.finishRefresh(true);
        // Started before the adapter swap so the layout change that follows is animated.
        TransitionManager.beginDelayedTransition(((FragmentWwListBinding) listFragment.binding).getRoot(),
                new AutoTransition());
        // The field is written back to JSON and read again with a typed token, which turns Gson's
        // generic value into an ArrayList of HashMaps; the result replaces the fragment's list, so
        // a refresh drops every page loaded before it.
        WwListFragment.setListmap(listFragment, (ArrayList) new Gson().fromJson(
                new Gson().toJson(
                        (
                                (HashMap) new Gson().fromJson((String) result, new TypeToken<HashMap<String, Object>>() {
                                }.getType())
                        ).get(decodeString(""))

                ),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType()
        ));
        // A new adapter is built over the new list on each refresh instead of notifying the old
        // one.
        BaseAdapter adapter = new WwOneListAdapter(WwListFragment.getListmap(listFragment));
        adapter.setOnItemClickListener(new DispatcherItemClickListener(28, new WwListFragment$2(listFragment)));
        ((FragmentWwListBinding) listFragment.binding).rv.setAdapter(adapter);
    }

    // Decodes a hex-encoded string with a chained XOR
    public static String decodeString(String s) {
        try {
            // Each pair of characters gives one byte: the lookup index of the first is the high
            // nibble, that of the second the low nibble, and an odd last character is ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Chained XOR: the first byte is XORed with 0x1c, each later byte with the previous
            // decoded byte and the mask. Example: encoded 0x20, 0x10 give 0x20^0x1c = 0x3c, then
            // 0x3c^0x10^0x5e = 0x72.
            byte mask = (byte) 94;
            byte current = (byte) (bytes[0] ^ 0x1c);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Input shorter than two characters leaves the array empty, so bytes[0] throws and an
            // empty string is returned.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception e) {
        // Ends the refresh as failed and leaves the list and adapter unchanged.
        WwListFragment wwListFragment = this.fragment;
        ((FragmentWwListBinding) wwListFragment.binding).srl.finishRefresh(false);
    }
}
