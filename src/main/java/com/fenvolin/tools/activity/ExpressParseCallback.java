/*
 * Receives a parse result as a String array and hands it, with the request URL, to
 * ExpressParseRunnable on the owning activity's UI thread. Errors are ignored. Also holds static
 * helpers that turn hex text into strings.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.fenvolin.tools.utils.ResultCallback;

public final class ExpressParseCallback extends ResultCallback {
    public final ExpressActivity$1 owner;
    public final String url;

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(Object result) {
        // The result is cast without a check; the runnable reads element 0, so the array must be
        // non-empty.
        String[] urls = (String[]) result;
        ((Activity) owner.this$0.context).runOnUiThread(new ExpressParseRunnable(this, urls, url));
    }

    public ExpressParseCallback(ExpressActivity$1 owner, String url) {
        super(1);
        this.owner = owner;
        this.url = url;
    }

    // Hex-decodes the input, then undoes a chained XOR over the bytes.
    public static String decode(String s) {
        try {
            // Two hex characters make one byte, so an odd trailing character is dropped. For
            // example "1f" gives 1<<4 = 16 OR 15 = 31. A character outside lowercase 0-9a-f makes
            // indexOf return -1, which fills the affected bits with ones.
            int half = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[half];
            for (int index = 0; index < half; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 125;
            // The first byte is XORed with 0x2f alone; each later byte becomes the previous output
            // XOR the stored byte XOR 125, so each output depends on all bytes before it. Empty
            // input makes bytes[0] throw, and the catch returns an empty string.
            byte prev = (byte) (bytes[0] ^ 0x2f);
            bytes[0] = prev;
            for (int index = 1; index < half; index++) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decodeString(String s) {
        try {
            int half = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[half];
            for (int index = 0; index < half; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 125;
            byte prev = (byte) (bytes[0] ^ 0x2f);
            bytes[0] = prev;
            for (int index = 1; index < half; index++) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception e) {}
}
