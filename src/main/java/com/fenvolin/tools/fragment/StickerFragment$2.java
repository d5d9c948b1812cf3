/*
 * A non-final ResultCallback of kind 2, so StickerFragment can subclass it inline with its own
 * reply handlers. this$0 keeps the fragment for the listeners built in the reply, and
 * decryptString runs its stringDecrypt with key 72.
 */
package com.fenvolin.tools.fragment;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in StickerFragment, written there as new StickerFragment$2(StickerFragment.this) { ... }: the
 * listeners built in the reply are given the callback and reach the screen through its fields.
 */
public class StickerFragment$2 extends ResultCallback {
    public final StickerFragment this$0;

    public StickerFragment$2(StickerFragment stickerFragment) {
        super(2);
        this.this$0 = stickerFragment;
    }

    public static String decryptString(String s) {
        return StickerFragment.stringDecrypt(s, 72);
    }
}
