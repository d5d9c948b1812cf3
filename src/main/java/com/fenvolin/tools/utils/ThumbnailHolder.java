/*
 * Concrete BitmapHolder that adds no members of its own.
 */
package com.fenvolin.tools.utils;

public final class ThumbnailHolder extends BitmapHolder {
}
