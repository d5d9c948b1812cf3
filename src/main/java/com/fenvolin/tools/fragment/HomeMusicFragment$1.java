/*
 * Handles the reply to a music list request for HomeMusicFragment. On success it parses the JSON
 * body and reads the array under a decoded key into rows. It then shows the rows in a
 * HomeMusicAdapter whose clicks go to the fragment's handleItemClick. There is no transition and
 * no refresh indicator. A failed request changes nothing on screen.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.HomeMusicAdapter;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//网络请求回调

public final class HomeMusicFragment$1 extends ResultCallback {

    public final HomeMusicFragment fragment;

    public HomeMusicFragment$1(HomeMusicFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onSuccess(Object o) {
        String res = (String) o;


        try {
            // Parsed with the HomeMusicFragment$3 type tokens, which describe the same shapes as
            // the $1 ones.
            Map<String, Object> map = new Gson().fromJson(res, new HomeMusicFragment$3$1().getType());
            // The value is written back to JSON and read again to turn Gson's generic nested
            // objects into typed rows.
            ArrayList<HashMap<String, Object>> l = new Gson().fromJson(new Gson().toJson(map.get(decryptQueryKey(""))), new HomeMusicFragment$3$2().getType());
            HomeMusicAdapter adapter = new HomeMusicAdapter(l);
            adapter.setOnItemClickListener(fragment::handleItemClick);
            fragment.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }


    }

    /**
     * Same pair-to-byte decoding as the other decoders, with first-byte mask 3 and chain token 65;
     * any exception yields an empty string.
     */
    public static String decryptQueryKey(String s) {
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

            byte token = (byte) 65;
            byte pos = (byte) (3 ^ encryptBytes[0]);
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
