/*
 * Wraps one SgameImageActivity under three field names and offers static shortcuts that call that
 * activity's string decoder with key 51.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of SgameImageActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class SgameImageActivity$1 {
    public final SgameImageActivity this$0;
    public final SgameImageActivity outer;
    public final SgameImageActivity activity;

    public SgameImageActivity$1(SgameImageActivity sgameImageActivity) {
        this.this$0 = this.outer = this.activity = sgameImageActivity;
    }

    public static String decodeString(String s) {
        return SgameImageActivity.stringDecrypt(s, 51);
    }

    /**
     * Gives the same result as decodeString, since both end in stringDecrypt with key 51.
     */
    public static String decryptString(String s) {
        return decodeString(s);
    }
}
