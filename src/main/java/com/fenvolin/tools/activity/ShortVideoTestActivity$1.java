/*
 * Keeps the screen in two fields and turns a coded string into text by passing it to
 * ShortVideoTestActivity.stringDecrypt with key 71.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of ShortVideoTestActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class ShortVideoTestActivity$1 {
    public final ShortVideoTestActivity this$0;
    public final ShortVideoTestActivity activity;

    public ShortVideoTestActivity$1(ShortVideoTestActivity shortVideoTestActivity) {
        this.this$0 = this.activity = shortVideoTestActivity;
    }

    public static String decodeString(String s) {
        return ShortVideoTestActivity.stringDecrypt(s, 71);
    }

    /**
     * An alias that returns exactly what decodeString returns.
     */
    public static String decrypt(String s) {
        return decodeString(s);
    }
}
