/*
 * Adds signed offsets to the red, green and blue channels of one pixel read from the source
 * bitmap. It writes the result, fully opaque, into a row-major int array whose row length is the
 * given width.
 */
package com.fenvolin.tools.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class PixelFilterImpl implements PixelFilter {
    public final Bitmap bitmap;
    public final int[] pixels;
    public final int srcWidth;

    public PixelFilterImpl(Bitmap bitmap, int[] outPixels, int width) {
        this.bitmap = bitmap;
        this.pixels = outPixels;
        this.srcWidth = width;
    }

    @Override
    public final void apply(int x, int y, int fg, int r, int g, int b) {
        int bg = this.bitmap.getPixel(x, y);
        int red = Color.red(bg);
        int green = Color.green(bg);
        int blue = Color.blue(bg);
        // For example, 250 + 10 becomes 255 below, and 5 - 10 becomes 0 here.
        red = Math.max(0, red + r);
        green = Math.max(0, green + g);
        blue = Math.max(0, blue + b);
        // Each channel is clamped to the range 0 to 255.
        if (red > 255) {
            red = 255;
        }
        if (green > 255) {
            green = 255;
        }
        if (blue > 255) {
            blue = 255;
        }
        // The index y * srcWidth + x assumes pixels holds at least width * height entries.
        this.pixels[srcWidth * y + x] =
                Color.argb(255, red, green, blue);
    }
}
