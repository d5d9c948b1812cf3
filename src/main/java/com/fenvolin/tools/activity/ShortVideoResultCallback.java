/*
 * Receives a string array from a request and hands it, with the tag given at construction, to a
 * UiUpdateTask run on the owning activity's UI thread, while errors are ignored. It also holds a
 * hex-and-XOR string decoder.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.fenvolin.tools.utils.ResultCallback;

public final class ShortVideoResultCallback extends ResultCallback {
    /**
     * Passed through to the UI task untouched, and never read by this class otherwise.
     */
    public final String tag;
    public final ShortVideoActivity$4 owner;

    public ShortVideoResultCallback(ShortVideoActivity$4 owner, String str) {
        super(1);
        this.owner = owner;
        this.tag = str;
    }

    @Override
    public final void onError(Exception exc) {
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public final void onSuccess(Object obj) {
        final String[] strArr = (String[]) obj;
        final String str = this.tag;
        ((Activity) this.owner.activity.context).runOnUiThread(new tasks.UiUpdateTask(this, strArr, str, 1));
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decodeString(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr2 = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr2[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i2]) << 4) | "0123456789abcdef".indexOf(charArray[i2 + 1])) & 255);
            }
            // The chain matches the query decoder but uses its own constants. Worked on input
            // 5500, the first byte becomes 85 ^ 0x55 = 0 and the second becomes (0 ^ 0x00) ^ 90 =
            // 90.
            byte b = (byte) 90;
            byte b2 = (byte) (85 ^ bArr2[0]);
            bArr2[0] = b2;
            for (int i3 = 1; i3 < length; i3++) {
                byte b3 = (byte) ((b2 ^ bArr2[i3]) ^ b);
                bArr2[i3] = b3;
                b2 = b3;
            }
            return new String(bArr2, "UTF-8");
        } catch (Exception e) {
            // Empty or null input throws at the first step and returns an empty string.
            e.printStackTrace();
            return "";
        }
    }

    public static String decryptString(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr2 = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                bArr2[i] = (byte) ((("".indexOf(charArray[i2]) << 4) | "".indexOf(charArray[i2 + 1])) & 255);
            }
            byte b = (byte) 90;
            byte b2 = (byte) (85 ^ bArr2[0]);
            bArr2[0] = b2;
            for (int i3 = 1; i3 < length; i3++) {
                byte b3 = (byte) ((b2 ^ bArr2[i3]) ^ b);
                bArr2[i3] = b3;
                b2 = b3;
            }
            return new String(bArr2, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
