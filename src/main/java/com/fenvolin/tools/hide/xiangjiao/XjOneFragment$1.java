/*
 * A ResultCallback tied to XjOneFragment, which subclasses reach through its fields. decryptString
 * decodes strings through the fragment's stringDecrypt with key 49.
 */
package com.fenvolin.tools.hide.xiangjiao;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in XjOneFragment, written there as new XjOneFragment$1(XjOneFragment.this) { ... }: the
 * listeners built in the reply are given the callback and reach the screen through its fields.
 */
public class XjOneFragment$1 extends ResultCallback {
    public final XjOneFragment this$0;
    public final XjOneFragment outer;

    public XjOneFragment$1(XjOneFragment xjOneFragment) {
        super(2);
        // this$0 and outer hold the same fragment under two names.
        this.this$0 = this.outer = xjOneFragment;
    }

    public static String decryptString(String s) {
        return XjOneFragment.stringDecrypt(s, 49);
    }
}
