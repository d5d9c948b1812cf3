/*
 * Handles the HTTP reply for the avatar list screen. On success it parses the response into a map,
 * replaces that map with a nested object, and reads the item list from the nested object. It then
 * builds an adapter over that list and sets it on the activity's RecyclerView with an animated
 * transition. The activity's fields are reached only through its static accessors, and the map
 * must be replaced before the list is read from it. On error the callback only closes the loading
 * dialog.
 */
package com.fenvolin.tools.activity;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.AvatarOneAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

public final class AvatarOneActivity$1 extends ResultCallback {
    public final AvatarOneActivity owner;

    public AvatarOneActivity$1(AvatarOneActivity owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object Response) {
        // The reply is cast to String without a check, and a ClassCastException here is not
        // caught.
        String response = (String) Response;
        AvatarOneActivity activity = owner;

        // The dialog is closed before parsing, so it goes away even when parsing fails.
        CommonUtils.loadingDialog.dismiss();
        try {
            AvatarOneActivity.setMap(activity, new Gson().fromJson(response, new AvatarOneActivity$1$1().getType()));
            // Unwrap the nested object, then read the item list from it
            AvatarOneActivity.setMap(activity, new Gson().fromJson(new Gson().toJson(AvatarOneActivity.getMap(activity).get(stringDecrypt(""))), new AvatarOneActivity$1$2().getType()));
            // This reads from the map set just above, so the list comes from the nested object and
            // not from the top level.
            AvatarOneActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(AvatarOneActivity.getMap(activity).get(stringDecrypt(""))), new AvatarOneActivity$1$3().getType()));
            // The transition is started before setAdapter, so the layout change that follows is
            // animated.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter adapter = new AvatarOneAdapter(AvatarOneActivity.getListmap(activity));
            // Item click handler (shared lambda class, case 13)
            adapter.setOnItemClickListener(new androidx.activity.result.ListenerDispatcher(13, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
    }

    // Decodes a hex string and reverses a running XOR with a fixed key.
    public static String stringDecrypt(final String h) {
        try {
            // Each output byte takes two hex characters, so an odd trailing character is ignored.
            int len = h.length() / 2;
            final char[] chars = h.toCharArray();
            final byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("").indexOf(chars[i * 2]) << 4 | ("").indexOf(chars[i * 2 + 1]));
            }
            int key = 7;
            int acc = 0x31;
            // The first byte is XORed with the seed only; each later byte is also XORed with the
            // key. For example, bytes 0x10 and 0x20 give 0x31^0x10=0x21, then 0x21^0x20^7=0x06.
            acc = acc ^ bytes[0];
            bytes[0] = (byte) acc;
            for (int j = 1; j < len; j++) {
                acc = acc ^ bytes[j] ^ key;
                bytes[j] = (byte) acc;
            }
            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Any exception, including a bad charset name, returns an empty string instead of
        // throwing.
        return "";
    }

    /**
     * Uses the same steps, seed and key as stringDecrypt, so both give the same result for the
     * same input.
     */
    public static String decode(final String h) {
        try {
            int len = h.length() / 2;
            final char[] chars = h.toCharArray();
            final byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("").indexOf(chars[i * 2]) << 4 | ("").indexOf(chars[i * 2 + 1]));
            }
            int key = 7;
            int acc = 0x31;
            acc = acc ^ bytes[0];
            bytes[0] = (byte) acc;
            for (int j = 1; j < len; j++) {
                acc = acc ^ bytes[j] ^ key;
                bytes[j] = (byte) acc;
            }
            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onError(Exception e) {
        CommonUtils.loadingDialog.dismiss();
    }
}
