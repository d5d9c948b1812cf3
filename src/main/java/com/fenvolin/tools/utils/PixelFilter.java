/*
 * A single-method pixel callback, so a lambda can implement it.
 */
package com.fenvolin.tools.utils;

/** Receives one pixel of a bitmap being filtered: position, alpha and colour channels. */
public interface PixelFilter {
    void apply(int x, int y, int a, int r, int g, int b);
}
