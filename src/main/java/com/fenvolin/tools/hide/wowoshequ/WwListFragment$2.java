/*
 * Holds a WwListFragment in this$0 for its list dispatchers. decodeString runs that fragment's
 * stringDecrypt with the fixed key 29.
 */
package com.fenvolin.tools.hide.wowoshequ;

/**
 * Stands for the reply callback of WwListFragment as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class WwListFragment$2 {
    public final WwListFragment this$0;

    public WwListFragment$2(WwListFragment wwListFragment) {
        this.this$0 = wwListFragment;
    }

    public static String decodeString(String s) {
        return WwListFragment.stringDecrypt(s, 29);
    }
}
