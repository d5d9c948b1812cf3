/*
 * Handles the response of the refresh request that WallFragment makes when its flag is true. It
 * follows WallFragment$2 step for step, but reads the nested values with the WallFragment$1 type
 * tokens. It then builds a WallTwoAdapter in a two-column grid. decryptPayload and decode run the
 * same decoding with mask 48 and first-byte value 8; only decryptPayload's results are used as
 * lookup keys here.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;

import androidx.activity.result.ListenerDispatcher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.WallTwoAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentWallBinding;
import com.fenvolin.tools.utils.ResultCallback;

public final class WallFragment$4 extends ResultCallback {
    /**
     * Fragment whose map and listmap are replaced on success.
     */
    public final WallFragment wallFragment;
    /**
     * Binding that holds the refresh layout and the grid.
     */
    public final FragmentWallBinding wallBinding;

    @Override
    @SuppressLint("SimpleDateFormat")
    public final void onSuccess(Object obj) {
        String json = (String) obj;
        WallFragment wallFragment = this.wallFragment;
        FragmentWallBinding wallBinding = this.wallBinding;
        // Closing the header first means a parse failure still reports the refresh as finished
        // successfully.
        wallBinding.srl.finishRefresh(true);
        try {
            // The body is parsed as a map. The value under the first key is then round-tripped
            // through JSON into a map, and that map's second-key value becomes listmap.
            WallFragment.setMap(wallFragment, new Gson().fromJson(json, new WallFragment$1$1().getType()));
            WallFragment.setMap(wallFragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decryptPayload(""))), new WallFragment$1$2().getType()));
            WallFragment.setListmap(wallFragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decryptPayload(""))), new WallFragment$1$3().getType()));
            TransitionManager.beginDelayedTransition(wallBinding.rv, new AutoTransition());
            BaseAdapter wallTwoAdapter = new WallTwoAdapter(WallFragment.getListmap(wallFragment));
            // Item clicks go to a dispatcher that is handed this callback.
            wallTwoAdapter.setOnItemClickListener(new ListenerDispatcher(26, this));
            // Two columns here, against three in WallFragment$2.
            wallBinding.rv.setLayoutManager(new GridLayoutManager(wallFragment.context, 2));
            wallBinding.rv.setAdapter(wallTwoAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            // Syntax errors and null lookups are printed and leave the current adapter on the
            // RecyclerView.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Marks the refresh as failed without touching listmap.
        this.wallBinding.srl.finishRefresh(false);
    }

    /**
     * Stores the fragment and binding that the success and failure handlers work on.
     */
    public WallFragment$4(WallFragment wallFragment, FragmentWallBinding fragmentWallBinding) {
        super(2);
        this.wallFragment = wallFragment;
        this.wallBinding = fragmentWallBinding;
    }

    // Hex-decodes the input, then undoes a chained XOR.
    public static String decryptPayload(String str) {
        try {
            // The input is read two characters per byte. Each character's position in the lookup
            // string gives four bits, the high half first.
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; ++i) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) (high | "".indexOf(chars[pos + 1]));
            }

            byte mask = 48;
            // Mask 48 and first-byte value 8: inputs 0x10,0x20 decode to 0x18, then 0x18^0x20^0x30
            // = 0x08.
            byte last = (byte) (bytes[0] ^ 8);
            bytes[0] = last;

            for (int i = 1; i < length; ++i) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Errors are printed, and an empty string is returned instead of throwing.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same steps and constants as decryptPayload, so both give equal output for equal
     * input.
     */
    public static String decode(String str) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; ++i) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) (high | "".indexOf(chars[pos + 1]));
            }

            byte mask = 48;
            byte last = (byte) (bytes[0] ^ 8);
            bytes[0] = last;

            for (int i = 1; i < length; ++i) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
