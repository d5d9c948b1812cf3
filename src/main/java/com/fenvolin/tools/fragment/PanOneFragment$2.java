/*
 * A ResultCallback of kind 2 that keeps its PanOneFragment in fragment so the dialog listeners can
 * reach the screen. decryptText runs that fragment's stringDecrypt with the fixed key 52.
 */
package com.fenvolin.tools.fragment;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Stands for the reply callback of PanOneFragment as the listeners of its dialog see it (they hold
 * it as a ResultCallback); they reach the screen through its fields.
 */
public final class PanOneFragment$2 extends ResultCallback {
    public final PanOneFragment fragment;

    public PanOneFragment$2(PanOneFragment panOneFragment) {
        super(2);
        this.fragment = panOneFragment;
    }

    public static String decryptText(String s) {
        return PanOneFragment.stringDecrypt(s, 52);
    }
}
