/*
 * Handles the response of the refresh request that WallFragment makes when its flag is false. On
 * success it parses the JSON body in three Gson passes into the fragment's map and listmap. It
 * then installs a three-column grid with a WallOneAdapter over listmap. On failure it only closes
 * the refresh header. decryptPayload produces the keys used to look up the nested values.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;

import androidx.fragment.app.ItemCallbackDispatcher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.WallOneAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentWallBinding;
import com.fenvolin.tools.utils.ResultCallback;

public final class WallFragment$2 extends ResultCallback {
    /**
     * Fragment whose map and listmap this callback replaces through the fragment's static setters.
     */
    public final WallFragment wallFragment;
    /**
     * View binding that supplies the refresh layout and the RecyclerView.
     */
    public final FragmentWallBinding wallBinding;

    public WallFragment$2(WallFragment wallFragment, FragmentWallBinding fragmentWallBinding) {
        super(2);
        this.wallFragment = wallFragment;
        this.wallBinding = fragmentWallBinding;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public final void onSuccess(Object obj) {
        String json = (String) obj;
        WallFragment wallFragment = this.wallFragment;
        FragmentWallBinding wallBinding = this.wallBinding;
        // The refresh header is closed as successful before parsing, so it closes even when the
        // parsing below throws.
        wallBinding.srl.finishRefresh(true);
        try {
            // There are three passes: the body becomes a map; the value under the first key is
            // re-serialized and parsed as a map; the value under the second key of that inner map
            // becomes the item list.
            WallFragment.setMap(wallFragment, new Gson().fromJson(json, new WallFragment$2$1().getType()));
            WallFragment.setMap(wallFragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decryptPayload(""))), new WallFragment$2$2().getType()));
            WallFragment.setListmap(wallFragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decryptPayload(""))), new WallFragment$2$3().getType()));
            TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
            BaseAdapter wallOneAdapter = new WallOneAdapter(WallFragment.getListmap(wallFragment));
            wallOneAdapter.setOnItemClickListener(new ItemCallbackDispatcher(23, this));
            // This variant uses three columns; the flag-true variant in WallFragment$4 uses two.
            wallBinding.rv.setLayoutManager(new GridLayoutManager(wallFragment.context, 3));
            wallBinding.rv.setAdapter(wallOneAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            // A malformed body, or a null map or value, lands here before setAdapter, so the
            // RecyclerView keeps its previous adapter.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Only the refresh header is closed, marked as failed; the fragment's fields are left
        // unchanged.
        this.wallBinding.srl.finishRefresh(false);
    }

    // Hex-decodes the input, then undoes a chained XOR.
    public static String decryptPayload(String str) {
        try {
            // Two input characters make one byte, so an odd trailing character is ignored. The
            // position of each character in the lookup string supplies four bits, the first
            // character giving the high half.
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; ++i) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) (high | "".indexOf(chars[pos + 1]));
            }

            byte mask = 26;
            // The first byte is only XORed with 4; each later byte is XORed with the previous
            // output and the mask. For example, inputs 0x10,0x20 give 0x14, then 0x14^0x20^0x1A =
            // 0x2E.
            byte last = (byte) (bytes[0] ^ 4);
            bytes[0] = last;

            for (int i = 1; i < length; ++i) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and an empty string is returned, so callers never see the
            // exception.
            e.printStackTrace();
            return "";
        }
    }
}
