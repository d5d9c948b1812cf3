/*
 * A timer task that, on each run, writes the current time into the ticker view of its
 * TimeActivity. The time is formatted with a pattern produced by decryptString. decryptString
 * turns each pair of characters into one byte by alphabet lookup, then reverses a chained XOR.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

public final class TimeActivity$1 extends TimerTask {
    public final TimeActivity activity;

    public TimeActivity$1(TimeActivity activity) {
        this.activity = activity;
    }


    @SuppressLint("SimpleDateFormat")
    @Override
    public final void run() {
        // TimerTask runs on the timer's background thread, so the view update is posted to the UI
        // thread.
        activity.runOnUiThread(() -> {
            SimpleDateFormat formatter = new SimpleDateFormat(decryptString(""));
            Date date = new Date(System.currentTimeMillis());
            activity.binding.tickerView.setText(formatter.format(date));
        });
    }

    public static String decryptString(String encryptedHex) {
        try {
            char[] chars = encryptedHex.toCharArray();
            int length = encryptedHex.length() / 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1]));
            }
            byte keyByte = (byte) 'g';
            bytes[0] = (byte) (bytes[0] ^ 94);
            for (int i = 1; i < length; i++) {
                // Each byte is the previous decoded byte XOR the input byte XOR keyByte, so
                // decoding must proceed from index 0 upward.
                bytes[i] = (byte) ((bytes[i - 1] ^ bytes[i]) ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
