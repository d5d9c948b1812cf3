/*
 * Receives a String[] result produced for one resource URL that the web page loaded, and passes it
 * with that URL to a task run on the activity's UI thread. It keeps the web client that created
 * it, so the task can reach the owning fragment and its activity.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;

import com.fenvolin.tools.utils.ResultCallback;

public final class SniffWebFragment$1$1 extends ResultCallback {

    public final SniffWebFragment$1 webClient;
    public final String url;

    public SniffWebFragment$1$1(SniffWebFragment$1 sniffWebFragment$1, String str) {
        super(1);
        this.webClient = sniffWebFragment$1;
        this.url = str;
    }

    @SuppressLint({"", "NotifyDataSetChanged"})
    @Override
    public void onSuccess(Object obj) {
        String[] strArr = (String[]) obj;
        // The cast fails with ClassCastException if the result is not a String[]. Posting through
        // runOnUiThread moves the follow-up work off the thread that delivered the result.
        this.webClient.owner.context.runOnUiThread(new androidx.fragment.app.LinkInfoTask(this, strArr, this.url, 3));
    }

    public static String decryptSniffText(String str) {
        try {
            byte[] bArr = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < bArr.length; i++) {
                // Each pair of characters becomes one byte, with the first character giving the
                // high four bits and the second the low four bits. An odd-length input drops its
                // last character.
                bArr[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
            }
            byte b = 15;
            bArr[0] = (byte) (bArr[0] ^ 18);
            for (int i2 = 1; i2 < bArr.length; i2++) {
                // Each byte after the first is XORed with the already restored byte before it and
                // with 15, so the bytes must be processed left to right. Any exception is printed
                // and the method returns an empty string.
                bArr[i2] = (byte) (bArr[i2 - 1] ^ bArr[i2] ^ b);
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Failures are ignored, so a resource whose lookup fails adds nothing and shows no message.
     */
    @Override
    public void onError(Exception exc) {
    }
}
