/*
 * Wraps one SgameInfoActivity and offers a static shortcut to its string decoder with key 61.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of SgameInfoActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class SgameInfoActivity$1 {
    public final SgameInfoActivity this$0;

    public SgameInfoActivity$1(SgameInfoActivity sgameInfoActivity) {
        this.this$0 = sgameInfoActivity;
    }

    /**
     * Every call uses the fixed key 61, so callers pass only the encoded text.
     */
    public static String decode(String s) {
        return SgameInfoActivity.stringDecrypt(s, 61);
    }
}
