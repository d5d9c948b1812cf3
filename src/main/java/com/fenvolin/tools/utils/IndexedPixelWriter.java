/*
 * Writes filtered pixels into a row-major ARGB array, mapping each red, green and blue index
 * through palette; with width 100, pixel (3, 2) lands at index 203.
 */
package com.fenvolin.tools.utils;

import android.graphics.Color;

public final class IndexedPixelWriter implements ImageFilter.PixelFilter {

    public final int[] pixels;
    public final int width;
    public final int[] palette;

    public IndexedPixelWriter(int[] pixels, int[] palette, int width) {
        this.pixels = pixels;
        this.width = width;
        this.palette = palette;
    }

    @Override
    public final void setPixel(int x, int y, int a, int redIndex, int greenIndex, int blueIndex) {
        pixels[y * width + x] = Color.argb(a, palette[redIndex], palette[greenIndex], palette[blueIndex]);
    }

}
