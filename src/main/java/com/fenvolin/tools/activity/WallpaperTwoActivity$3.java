/*
 * Stores the same screen in three fields so that the reply's listeners may read any of them. It
 * decodes strings with WallpaperTwoActivity.stringDecrypt under key 83, the key that sets it apart
 * from the $1 and $5 bases.
 */
package com.fenvolin.tools.activity;

import com.fenvolin.tools.utils.ResultCallback;

/**
 * Base of a reply callback in WallpaperTwoActivity, written there as new WallpaperTwoActivity$3(WallpaperTwoActivity.this) { ... }: the
 * listeners built in the reply are given the callback and reach the screen through its fields.
 */
public class WallpaperTwoActivity$3 extends ResultCallback {
    public final WallpaperTwoActivity this$0;
    public final WallpaperTwoActivity outer;
    public final WallpaperTwoActivity activity;

    public WallpaperTwoActivity$3(WallpaperTwoActivity wallpaperTwoActivity) {
        super(2);
        this.this$0 = this.outer = this.activity = wallpaperTwoActivity;
    }

    public static String decodeString(String s) {
        return WallpaperTwoActivity.stringDecrypt(s, 83);
    }

    /**
     * An alias that returns exactly what decodeString returns.
     */
    public static String decryptString(String s) {
        return decodeString(s);
    }
}
