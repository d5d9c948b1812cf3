package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.fragment.app.LinkInfoTask;

import com.fenvolin.tools.utils.ResultCallback;

public final class ShortVideoCallback extends ResultCallback {

    public final ShortVideoActivity$1 owner;
    public final String title;

    public ShortVideoCallback(ShortVideoActivity$1 owner, String s) {
        super(1);
        this.owner = owner;
        title = s;
    }

    // Decodes an obfuscated hex-encoded string
    public static String decodeString(final String hexString) {
        try {
            final int len = hexString.length();
            final byte[] bytes = new byte[len / 2];
            final char src[] = hexString.toCharArray();
            final String digits = "0123456789abcdef";
            for (int i = 0; i < bytes.length; i++) {
                final byte high = (byte) (digits.indexOf(src[2 * i]));
                final byte low = (byte) (digits.indexOf(src[2 * i + 1]));
                bytes[i] = (byte) (high << 4 | low);
            }
            byte prekey = 'T';
            final byte init = '\u0003';
            bytes[0] ^= init;
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i - 1] ^ prekey;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onSuccess(Object resultArrays) {
        String[] array = (String[]) resultArrays;
        Activity a = (Activity) owner.outer.context;
        a.runOnUiThread(new LinkInfoTask(this, array, title, 2));
    }

    @Override
    public final void onFail(Exception e) {

    }
}
