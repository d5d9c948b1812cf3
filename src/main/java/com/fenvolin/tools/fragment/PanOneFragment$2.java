package com.fenvolin.tools.fragment;

/**
 * Stands for the reply callback of PanOneFragment as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class PanOneFragment$2 {
    public final PanOneFragment fragment;

    public PanOneFragment$2(PanOneFragment panOneFragment) {
        this.fragment = panOneFragment;
    }

    public static String decryptText(String s) {
        return PanOneFragment.stringDecrypt(s, 52);
    }
}
