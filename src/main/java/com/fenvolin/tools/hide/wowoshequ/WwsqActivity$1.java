package com.fenvolin.tools.hide.wowoshequ;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in WwsqActivity: the listeners built inside the reply are given the
 * callback and reach the screen through its fields.
 */
public class WwsqActivity$1 extends ResultCallback {
    public final WwsqActivity this$0;
    public final WwsqActivity outer;

    public WwsqActivity$1(WwsqActivity wwsqActivity) {
        super(2);
        this.this$0 = this.outer = wwsqActivity;
    }

    public static String stringDecrypt(String s) {
        return WwsqActivity.stringDecrypt(s, 19);
    }

    public static String decode(String s) {
        return stringDecrypt(s);
    }

    public static String decodeString(String s) {
        return stringDecrypt(s);
    }
}
