/*
 * Keeps the IconFragment in this$0 for subclasses written inline there; decodeString forwards to
 * IconFragment.stringDecrypt with seed 12.
 */
package com.fenvolin.tools.fragment;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in IconFragment, written there as new IconFragment$2(IconFragment.this) { ... }: the
 * listeners built in the reply are given the callback and reach the screen through its fields.
 */
public class IconFragment$2 extends ResultCallback {
    public final IconFragment this$0;

    public IconFragment$2(IconFragment iconFragment) {
        super(2);
        this.this$0 = iconFragment;
    }

    public static String decodeString(String s) {
        return IconFragment.stringDecrypt(s, 12);
    }
}
