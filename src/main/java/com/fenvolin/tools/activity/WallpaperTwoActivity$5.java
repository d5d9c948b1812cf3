/*
 * Stores the screen in two fields and decodes strings with WallpaperTwoActivity.stringDecrypt
 * under key 85. decode, decodeString and decryptString all return the same text, so a caller may
 * use any of them.
 */
package com.fenvolin.tools.activity;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in WallpaperTwoActivity, written there as new WallpaperTwoActivity$5(WallpaperTwoActivity.this) { ... }: the
 * listeners built in the reply are given the callback and reach the screen through its fields.
 */
public class WallpaperTwoActivity$5 extends ResultCallback {
    public final WallpaperTwoActivity this$0;
    public final WallpaperTwoActivity activity;

    public WallpaperTwoActivity$5(WallpaperTwoActivity wallpaperTwoActivity) {
        super(2);
        this.this$0 = this.activity = wallpaperTwoActivity;
    }

    public static String decode(String s) {
        return WallpaperTwoActivity.stringDecrypt(s, 85);
    }

    public static String decodeString(String s) {
        return decode(s);
    }

    public static String decryptString(String s) {
        return decode(s);
    }
}
