/*
 * Holds a CgwOneList1Fragment in this$0 for its list dispatchers and CallbackImpl. decodeString
 * runs that fragment's stringDecrypt with the fixed key 59.
 */
package com.fenvolin.tools.hide.chiguawang;

/**
 * Stands for the reply callback of CgwOneList1Fragment as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class CgwOneList1Fragment$2 {
    public final CgwOneList1Fragment this$0;

    public CgwOneList1Fragment$2(CgwOneList1Fragment cgwOneList1Fragment) {
        this.this$0 = cgwOneList1Fragment;
    }

    public static String decodeString(String s) {
        return CgwOneList1Fragment.stringDecrypt(s, 59);
    }
}
