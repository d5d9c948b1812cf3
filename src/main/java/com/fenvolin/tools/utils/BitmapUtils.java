/*
 * Reads an image file into a Bitmap at full size through BitmapFactory.
 */
package com.fenvolin.tools.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {
    /** Decodes the image file at path; null when it is not a decodable image. */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
