/*
 * Wraps one SgameImageActivity and offers a static shortcut to its string decoder with key 52.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of SgameImageActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class SgameImageActivity$2 {
    public final SgameImageActivity this$0;

    public SgameImageActivity$2(SgameImageActivity sgameImageActivity) {
        this.this$0 = sgameImageActivity;
    }

    /**
     * Differs from the $1 helper only by its key, 52 instead of 51.
     */
    public static String decode(String s) {
        return SgameImageActivity.stringDecrypt(s, 52);
    }
}
