/*
 * Keeps the AbbreviationActivity it was built with in this$0, and sends string decoding to that
 * activity's stringDecrypt with key 17.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of AbbreviationActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class AbbreviationActivity$1 {
    public final AbbreviationActivity this$0;

    public AbbreviationActivity$1(AbbreviationActivity abbreviationActivity) {
        this.this$0 = abbreviationActivity;
    }

    public static String decode(String s) {
        return AbbreviationActivity.stringDecrypt(s, 17);
    }
}
