/*
 * Holds a PanFourFragment in this$0 for its list dispatchers. decode runs the fragment's
 * stringDecrypt with key 42, and decrypt is a second name for decode that gives the same result.
 */
package com.fenvolin.tools.fragment;

/**
 * Stands for the reply callback of PanFourFragment as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class PanFourFragment$2 {
    public final PanFourFragment this$0;

    public PanFourFragment$2(PanFourFragment panFourFragment) {
        this.this$0 = panFourFragment;
    }

    public static String decode(String s) {
        return PanFourFragment.stringDecrypt(s, 42);
    }

    public static String decrypt(String s) {
        return decode(s);
    }
}
