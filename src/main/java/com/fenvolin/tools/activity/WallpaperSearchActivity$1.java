/*
 * Handles the reply to a first-page search made with vertical false. onSuccess closes the loading
 * dialog, parses the JSON body in three Gson passes into the activity's map and listmap, and shows
 * listmap in a two-column grid; onFailure only closes the dialog. The two string helpers produce
 * the keys used to pick entries out of the reply.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;

import androidx.activity.result.ScreenCallbackDispatcher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.WallpaperThreeAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperSearchActivity$1 extends ResultCallback {
    public final WallpaperSearchActivity this$0;

    public WallpaperSearchActivity$1(WallpaperSearchActivity activity) {
        super(2);
        this$0 = activity;
    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public final void onSuccess(Object o) {
        String json = (String) o;
        WallpaperSearchActivity activity = this$0;
        // Closed before parsing so the dialog goes away even when the reply cannot be read.
        CommonUtils.loadingDialog.dismiss();

        try {
            WallpaperSearchActivity.setMap(activity, (HashMap) (new Gson()).fromJson(json, (new WallpaperSearchActivity$3$1()).getType()));
            // The entry is written back to JSON and read again, so map becomes the nested object;
            // if the entry is missing, map becomes null and the next get throws a
            // NullPointerException, which the catch below handles.
            WallpaperSearchActivity.setMap(activity, (HashMap) (new Gson()).fromJson((new Gson()).toJson(WallpaperSearchActivity.getMap(activity).get(decryptString(""))), (new WallpaperSearchActivity$3$2()).getType()));
            // This list becomes listmap, the list that loadMore later appends its pages to.
            WallpaperSearchActivity.setListmap(activity, (ArrayList) (new Gson()).fromJson((new Gson()).toJson(WallpaperSearchActivity.getMap(activity).get(decryptString(""))), (new WallpaperSearchActivity$3$3()).getType()));
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            BaseAdapter adapter = new WallpaperThreeAdapter(WallpaperSearchActivity.getListmap(activity));
            adapter.setOnItemClickListener(new ScreenCallbackDispatcher(22, this));
            activity.binding.rv.setLayoutManager(new GridLayoutManager(activity.context, 2));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each pair of characters becomes one byte from the positions of its two characters in a
     * lookup string, high four bits first, and an odd last character is dropped. The bytes are
     * then chained: the first is XORed with 0x55 and each later one with the previous result and
     * 101, so 0x56, 0x66 give 0x03, then 0x03 ^ 0x66 ^ 0x65 = 0x00. Any exception prints its trace
     * and yields an empty string.
     */
    public static String decryptString(String string) {
        try {
            int len = string.length() / 2;
            char[] ac = string.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; ++i) {
                int high = "".indexOf(ac[i * 2]) << 4;
                bs[i] = (byte) ("".indexOf(ac[i * 2 + 1]) | high);
            }
            byte k = (byte) 101;
            byte c = (byte) (bs[0] ^ 0x55);
            bs[0] = c;
            for (int i = 1; i < len; ++i) {
                c = (byte) (c ^ bs[i] ^ k);
                bs[i] = c;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same steps and constants as decryptString, so both return the same result for the same
     * input.
     */
    public static String decode(String string) {
        try {
            int len = string.length() / 2;
            char[] ac = string.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; ++i) {
                int high = "".indexOf(ac[i * 2]) << 4;
                bs[i] = (byte) ("".indexOf(ac[i * 2 + 1]) | high);
            }
            byte k = (byte) 101;
            byte c = (byte) (bs[0] ^ 0x55);
            bs[0] = c;
            for (int i = 1; i < len; ++i) {
                c = (byte) (c ^ bs[i] ^ k);
                bs[i] = c;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // The grid keeps its earlier contents.
        CommonUtils.loadingDialog.dismiss();
    }
}
