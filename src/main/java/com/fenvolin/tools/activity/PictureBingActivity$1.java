/*
 * Holds a PictureBingActivity for dispatchers that call back into it, and exposes that activity's
 * string decoding with a fixed key.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of PictureBingActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class PictureBingActivity$1 {
    public final PictureBingActivity this$0;
    public final PictureBingActivity activity;

    public PictureBingActivity$1(PictureBingActivity pictureBingActivity) {
        // Both fields refer to the same activity.
        this.this$0 = this.activity = pictureBingActivity;
    }

    /**
     * Always uses key 41; stringDecrypt and decryptString below are aliases of this method.
     */
    public static String decode(String s) {
        return PictureBingActivity.stringDecrypt(s, 41);
    }

    public static String stringDecrypt(String s) {
        return decode(s);
    }

    public static String decryptString(String s) {
        return decode(s);
    }
}
