/*
 * Keeps its WwsqActivity in both this$0 and outer, which always hold the same screen.
 * stringDecrypt runs the activity's stringDecrypt with key 19, and decode and decodeString are
 * other names that give the same result.
 */
package com.fenvolin.tools.hide.wowoshequ;

/**
 * Stands for the reply callback of WwsqActivity as the listeners of its sections see it (given to
 * them as new WwsqActivity$1(WwsqActivity.this)); they reach the screen through its fields.
 */
public final class WwsqActivity$1 {
    public final WwsqActivity this$0;
    public final WwsqActivity outer;

    public WwsqActivity$1(WwsqActivity wwsqActivity) {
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
