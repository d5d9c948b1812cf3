/*
 * apply copies all pixels out of the bitmap in one call and feeds them to the filter's hook chain,
 * top row first and left to right. A filter that overrides none of the hooks ends at the empty
 * writePixel and does nothing.
 */
package com.fenvolin.tools.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Walks a bitmap pixel by pixel and hands each pixel to a PixelFilter, which writes the result
 * wherever it keeps its output.
 */
public final class ImageFilter {

    /**
     * Receives one pixel: its position, alpha and colour channels. The filters in the tree name
     * this hook setPixel, fillPixel, mapPixel or writePixel; each default passes the call on to the
     * next name, so the one a filter overrides is the one that runs.
     */
    public interface PixelFilter {
        default void setPixel(int x, int y, int a, int r, int g, int b) {
            fillPixel(x, y, a, r, g, b);
        }

        default void fillPixel(int x, int y, int a, int r, int g, int b) {
            mapPixel(x, y, a, r, g, b);
        }

        default void mapPixel(int x, int y, int a, int r, int g, int b) {
            writePixel(x, y, a, r, g, b);
        }

        default void writePixel(int x, int y, int a, int r, int g, int b) {
        }
    }

    /** Calls the filter for every pixel of the bitmap, row by row. */
    public static void apply(Bitmap bitmap, PixelFilter filter) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // One getPixels call with stride width fills the array, so pixel (x, y) sits at index y *
        // width + x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = pixels[y * width + x];
                // The colour is split from its ARGB int; for example, 0x80FF0000 gives a 128, r
                // 255, g 0 and b 0.
                filter.setPixel(x, y, Color.alpha(c), Color.red(c), Color.green(c), Color.blue(c));
            }
        }
    }
}
