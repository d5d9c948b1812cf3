/*
 * Acts as a ResultCallback for the owner: on success it casts the result to String[] and forwards
 * it, with the stored title, to the owner's activity. onFail does nothing, so a failed request
 * changes nothing on screen. The static decoder pairs hex digits into bytes and chains each byte
 * to the one before it.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.fenvolin.tools.utils.ResultCallback;

import tasks.UiUpdateTask;

/**
 * Hands the result array to a UiUpdateTask on the UI thread, since the callback may arrive off it.
 */
public final class ExpressCallback extends ResultCallback {

    public final ExpressActivity$4 owner;
    public final String title;

    public ExpressCallback(ExpressActivity$4 owner, String s) {
        super(1);
        this.owner = owner;
        title = s;
    }

    // Decodes an obfuscated hex-encoded string
    public static String decodeString(final String hexString) {
        try {
            final int len = hexString.length();
            // Each pair of hex characters makes one byte, and len / 2 drops an odd trailing
            // character.
            final byte[] bytes = new byte[len / 2];
            final char src[] = hexString.toCharArray();
            final String digits = "0123456789abcdef";
            for (int i = 0; i < bytes.length; i++) {
                // Only lowercase hex digits are found in digits, and any other character yields -1
                // from indexOf.
                final byte high = (byte) (digits.indexOf(src[2 * i]));
                final byte low = (byte) (digits.indexOf(src[2 * i + 1]));
                bytes[i] = (byte) (high << 4 | low);
            }
            byte prekey = 'g';
            final byte init = '\u005d';
            // With empty input the array has length zero, so this line throws and the catch
            // returns an empty string.
            bytes[0] ^= init;
            for (int i = 1; i < bytes.length; i++) {
                // Each byte is XORed with the already decoded previous byte and the fixed key, so
                // decoding has to run left to right.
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
        // owner.outer.context has to be an Activity, or this cast throws.
        Activity a = (Activity) owner.outer.context;
        a.runOnUiThread(new UiUpdateTask(this, array, title, 1));
    }

    @Override
    public final void onFail(Exception e) {

    }
}
