/*
 * Handles the page response for AvatarDetailsActivity: it dismisses the shared loading dialog,
 * cuts the response text into one piece per item, and turns each piece into a single-entry map
 * appended to the activity's listmap. It then builds an AvatarDetailsAdapter over that list, sets
 * the toolbar title and subtitle from the same response, and attaches the adapter to the
 * RecyclerView inside a delayed transition. State lives in the activity and is read and written
 * only through its static accessors. onError just dismisses the dialog.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;

import androidx.activity.result.ListenerDispatcher;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.fenvolin.tools.adapter.AvatarDetailsAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class AvatarDetailsActivity$1 extends ResultCallback {
    public final AvatarDetailsActivity this$0;

    public AvatarDetailsActivity$1(final AvatarDetailsActivity this$0) {
        super(2);
        this.this$0 = this$0;
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public final void onSuccess(final Object o) {
        // The cast sits outside the try, so a non-String result throws out of onSuccess instead of
        // reaching the catch.
        final String s = (String)o;
        // Dismissed first, so the dialog closes even when parsing below fails.
        CommonUtils.loadingDialog.dismiss();
        AvatarDetailsActivity activity = this.this$0;
        try {
            // Arrays.asList is fixed-size; setList wraps it in a new ArrayList so the stored list
            // can be changed.
            final List asList = Arrays.asList(CommonUtils.substringBetween(s, stringDecrypt(""), stringDecrypt("")).split(stringDecrypt("")));
            AvatarDetailsActivity.setList(activity, new ArrayList<>(asList));
            for (int n = 0; n < AvatarDetailsActivity.getList(activity).size(); n++) {
                // A fresh map per piece keeps entries independent; reusing one map would make
                // every row point at the last piece's value. The field is left holding the last
                // map.
                AvatarDetailsActivity.setMap(activity, new HashMap<>());
                HashMap map = AvatarDetailsActivity.getMap(activity);
                map.put(stringDecrypt(""), stringDecrypt("").concat(CommonUtils.substringBetween((String) AvatarDetailsActivity.getList(activity).get(n), stringDecrypt(""), stringDecrypt(""))));
                // listmap is never cleared here, so a second successful response appends its rows
                // after the first.
                AvatarDetailsActivity.getListmap(activity).add(AvatarDetailsActivity.getMap(activity));
            }
            BaseAdapter adapter = new AvatarDetailsAdapter(AvatarDetailsActivity.getListmap(activity));
            adapter.setOnItemClickListener(new ListenerDispatcher(11, this));
            // Started before the title, subtitle and adapter change so those changes animate as
            // one transition.
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
            SubtitleCollapsingToolbarLayout ctl = activity.binding.ctl;
            ctl.setSubtitle(CommonUtils.substringBetween(s, stringDecrypt(""), stringDecrypt("")));
            ctl.setTitle(CommonUtils.substringBetween(s, stringDecrypt(""), stringDecrypt("")));
            activity.binding.rv.setAdapter(adapter);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String stringDecrypt(String input) {
        String caozuomi = "";
        int keycode = (byte) 119;
        try {
            int bytelen = input.length();
            bytelen /= 2;

            char[] temps = input.toCharArray();
            byte[] chars = new byte[bytelen];
            for (int i1 = 0; i1 < bytelen; i1++) {
                chars[i1] = (byte) ((caozuomi.indexOf(temps[i1 * 2]) << 4) | caozuomi.indexOf(temps[i1 * 2 + 1]));
            }
            // Empty input throws here and the catch returns an empty string.
            chars[0] = (byte) (chars[0] ^ 0x43);
            for (int i = 1; i < chars.length; i++) {
                chars[i] = (byte) (chars[i] ^ keycode ^ chars[i - 1]);
            }
            String ret = new String(chars, caozuomi);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same steps and constants as stringDecrypt, so both return the same result for any input.
     */
    public static String decode(String input) {
        String caozuomi = "";
        int keycode = (byte) 119;
        try {
            int bytelen = input.length();
            bytelen /= 2;

            char[] temps = input.toCharArray();
            byte[] chars = new byte[bytelen];
            for (int i1 = 0; i1 < bytelen; i1++) {
                chars[i1] = (byte) ((caozuomi.indexOf(temps[i1 * 2]) << 4) | caozuomi.indexOf(temps[i1 * 2 + 1]));
            }
            chars[0] = (byte) (chars[0] ^ 0x43);
            for (int i = 1; i < chars.length; i++) {
                chars[i] = (byte) (chars[i] ^ keycode ^ chars[i - 1]);
            }
            String ret = new String(chars, caozuomi);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(final Exception ex) {
        CommonUtils.loadingDialog.dismiss();
    }
}
