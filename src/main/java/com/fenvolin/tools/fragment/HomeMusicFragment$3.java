/*
 * Handles the reply to a music search for HomeMusicFragment. The JSON body is parsed and the array
 * under a decoded key becomes the result rows. The rows are shown through a new
 * HomeMusicSearchAdapter, with an animated transition. Clicks go to the same fragment
 * handleItemClick used by the plain music list. A failed request leaves the current results as
 * they are.
 */
package com.fenvolin.tools.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.HomeMusicSearchAdapter;
import com.fenvolin.tools.databinding.FragmentHomeMusicBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class HomeMusicFragment$3 extends ResultCallback {

    public final HomeMusicFragment fragment;
    public final FragmentHomeMusicBinding binding;

    public HomeMusicFragment$3(HomeMusicFragment fragment, FragmentHomeMusicBinding binding) {
        super(2);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Object o) {
        String res = (String) o;

        try {
            // Uses the HomeMusicFragment$1 type tokens, which match the shapes the $3 ones
            // describe.
            Map<String, Object> map = new Gson().fromJson(res, new HomeMusicFragment$1$1().getType());
            ArrayList<HashMap<String, Object>> l = new Gson().fromJson(new Gson().toJson(map.get(decryptSearchKey(""))), new HomeMusicFragment$1$2().getType());
            // Starting the transition before setAdapter animates the swap from the old results to
            // the new ones.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            HomeMusicSearchAdapter adapter = new HomeMusicSearchAdapter(l);
            adapter.setOnItemClickListener(fragment::handleItemClick);
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same decoding steps as decryptQueryKey, but with first-byte mask 45 and chain token 125, so
     * the same input gives a different key.
     */
    public static String decryptSearchKey(String s) {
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

            byte token = (byte) 125;
            byte pos = (byte) (45 ^ encryptBytes[0]);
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
    }
}
