/*
 * Keeps the fragment in outer for code handed this object, and decodes strings through the
 * fragment's stringDecrypt with the fixed key 39.
 */
package com.fenvolin.tools.hide.xiangjiao;

/**
 * Stands for the reply callback of XjFourFragment as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class XjFourFragment$2 {
    public final XjFourFragment outer;

    public XjFourFragment$2(XjFourFragment xjFourFragment) {
        this.outer = xjFourFragment;
    }

    public static String decryptString(String s) {
        return XjFourFragment.stringDecrypt(s, 39);
    }
}
