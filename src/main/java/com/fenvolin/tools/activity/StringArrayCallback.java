/*
 * A ResultCallback subclass takes a String[] result, wraps it with the stored title in a
 * ShortVideoSubmitTask and posts that task to the UI thread of the owner's outer context. Failures
 * are dropped. It also holds a static hex-and-XOR string decoder.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.fenvolin.tools.utils.ResultCallback;

public final class StringArrayCallback extends ResultCallback {
    public final ShortVideoTestActivity$2 owner;
    public final String title;

    public StringArrayCallback(ShortVideoTestActivity$2 owner, String str) {
        super(1);
        this.owner = owner;
        this.title = str;
    }

    @Override
    public final void onFailure(Exception exc) {
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void invoke(Object obj) {
        String[] strArr = (String[]) obj;
        ShortVideoSubmitTask shortVideoSubmitTask = new ShortVideoSubmitTask(this, strArr, this.title);
        ((Activity) this.owner.this$0.context).runOnUiThread(shortVideoSubmitTask);
    }

    /**
     * Each pair of lowercase hex digits becomes one byte, and an odd last digit is dropped. The
     * first byte is XORed with 9, and each later byte with 45 and the previous decoded byte. For
     * example, "0a0b" gives 0x03, then 0x0b^0x2d^0x03 = 0x25. Any exception returns "".
     */
    public static String decodeString(String str) {
        String str2 = "";
        try {
            int length = str.length() / 2;
            char[] toCharArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) ((("0123456789abcdef".indexOf(toCharArray[i2]) << 4) | "0123456789abcdef".indexOf(toCharArray[i2 + 1])) & 255);
            }
            bArr[0] = (byte) ((bArr[0] ^ 9) & 255);
            for (int i3 = 1; i3 < length; i3++) {
                bArr[i3] = (byte) ((bArr[i3] ^ 45 ^ bArr[i3 - 1]) & 255);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }
}
