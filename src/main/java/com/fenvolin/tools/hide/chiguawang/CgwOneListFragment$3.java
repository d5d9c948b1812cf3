/*
 * Keeps its CgwOneListFragment in both this$0 and fragment, which always hold the same screen.
 * decode runs that fragment's stringDecrypt with the fixed key 69.
 */
package com.fenvolin.tools.hide.chiguawang;

/**
 * Stands for the reply callback of CgwOneListFragment as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class CgwOneListFragment$3 {
    public final CgwOneListFragment this$0;
    public final CgwOneListFragment fragment;

    public CgwOneListFragment$3(CgwOneListFragment cgwOneListFragment) {
        this.this$0 = this.fragment = cgwOneListFragment;
    }

    public static String decode(String s) {
        return CgwOneListFragment.stringDecrypt(s, 69);
    }
}
