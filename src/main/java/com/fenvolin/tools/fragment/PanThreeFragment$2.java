/*
 * Holds a PanThreeFragment in this$0 for the list dispatchers, and decryptString runs that
 * fragment's stringDecrypt with the fixed key 62.
 */
package com.fenvolin.tools.fragment;

/**
 * Stands for the reply callback of PanThreeFragment as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class PanThreeFragment$2 {
    public final PanThreeFragment this$0;

    public PanThreeFragment$2(PanThreeFragment panThreeFragment) {
        this.this$0 = panThreeFragment;
    }

    public static String decryptString(String s) {
        return PanThreeFragment.stringDecrypt(s, 62);
    }
}
