/*
 * Handles the response to the refresh request that HlxSqAppFragment.refreshData sends. On success
 * it ends the pull-to-refresh animation and parses the JSON body. It then stores the array held
 * under a decoded key as the fragment's list and shows it through a new adapter. On failure it
 * only ends the refresh as failed. The two static decoders turn a coded character string back into
 * text with a running XOR chain.
 */
package com.fenvolin.tools.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.HlxSqAppAdapter;
import com.fenvolin.tools.databinding.FragmentHlxAppBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.Map;

public final class HlxSqAppFragment$2 extends ResultCallback {

    public final HlxSqAppFragment fragment;
    public final FragmentHlxAppBinding binding;

    public HlxSqAppFragment$2(HlxSqAppFragment fragment, FragmentHlxAppBinding binding) {
        super(2);
        this.fragment = fragment;
        this.binding = binding;
    }


    @Override
    public void onSuccess(Object o) {
        String res = (String) o;
        // The refresh indicator is closed before parsing, so it stops even when the body cannot be
        // parsed.
        binding.getRoot().finishRefresh(true);
        try {
            // The cast to String sits outside the try, so a result of another type is not caught
            // here.
            Map<String, Object> map = new Gson().fromJson(res, new HlxSqAppFragment$1$1().getType());
            // The value is written back to JSON and read again so that Gson's generic nested
            // objects become an ArrayList of HashMaps. The fragment's list is replaced rather than
            // extended; loadMoreData later appends to this stored list.
            HlxSqAppFragment.setListmap(fragment, new Gson().fromJson(new Gson().toJson(map.get(decryptKey(""))), new HlxSqAppFragment$1$2().getType()));
            // The transition is started before the adapter is swapped, so the change of contents
            // is animated.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            HlxSqAppAdapter adapter = new HlxSqAppAdapter(HlxSqAppFragment.getListmap(fragment));
            adapter.setOnItemClickListener((view, item, position) -> {
            });
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pair of characters becomes one byte: the first character's position in the lookup
     * string gives the high four bits and the second's the low four, and a trailing odd character
     * is ignored. The first byte is XORed with 66, and each later byte with the previous decoded
     * byte and with token 77. For example, encoded 0x10, 0x20 give 0x52, then 0x52^0x20^0x4D =
     * 0x3F. Any exception is logged and yields an empty string.
     */
    public static String decryptKey(String s) {
        try {
            int len = s.length();
            int encryptLen = len / 2;
            char[] a = s.toCharArray();
            byte[] encryptBytes = new byte[encryptLen];
            for (int i = 0; i < encryptLen; i++) {
                int a__ = "".indexOf(a[i * 2]);
                a__ <<= 4;
                int b__ = "".indexOf(a[i * 2 + 1]);
                encryptBytes[i] =
                        (byte) (a__ | b__);
            }


            byte token = (byte) 77;
            byte pos = (byte) (66 ^ encryptBytes[0]);
            encryptBytes[0] = pos;

            for (int i = 1; i < encryptLen; i++) {
                pos = (byte) (pos ^ encryptBytes[i] ^ token);
                encryptBytes[i] = pos;
            }


            return new String(encryptBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same steps and constants as decryptKey, so equal input gives equal output.
     */
    public static String decryptString(String s) {
        try {
            int len = s.length();
            int encryptLen = len / 2;
            char[] a = s.toCharArray();
            byte[] encryptBytes = new byte[encryptLen];
            for (int i = 0; i < encryptLen; i++) {
                int a__ = "".indexOf(a[i * 2]);
                a__ <<= 4;
                int b__ = "".indexOf(a[i * 2 + 1]);
                encryptBytes[i] =
                        (byte) (a__ | b__);
            }


            byte token = (byte) 77;
            byte pos = (byte) (66 ^ encryptBytes[0]);
            encryptBytes[0] = pos;

            for (int i = 1; i < encryptLen; i++) {
                pos = (byte) (pos ^ encryptBytes[i] ^ token);
                encryptBytes[i] = pos;
            }


            return new String(encryptBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failed request leaves the stored list and the adapter unchanged and only closes the
        // refresh indicator.
        binding.getRoot().finishRefresh(false);
    }
}
