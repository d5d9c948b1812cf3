/*
 * Filter callback that writes each new colour into a row-major ARGB array and keeps the alpha of
 * the matching source bitmap pixel.
 */
package com.fenvolin.tools.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapPixelSetter implements ImageFilter.PixelFilter {
    public final Bitmap bitmap;
    public final int[] pixels;
    public final int width;

    public BitmapPixelSetter(Bitmap bitmap, int[] pixels, int width) {
        this.bitmap = bitmap;
        this.pixels = pixels;
        this.width = width;
    }

    @Override
    public final void setPixel(int x, int y, int height, int r, int g, int b) {
        int alpha = Color.alpha(bitmap.getPixel(x, y));
        // Needs width entries per row; with width 100, pixel (3, 2) goes to index 203.
        this.pixels[(y * this.width) + x] = Color.argb(alpha, r, g, b);
    }
}
