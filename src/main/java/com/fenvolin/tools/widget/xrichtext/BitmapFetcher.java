/*
 * Turns an image URL into a Bitmap and reports transport failures as IOException.
 */
package com.fenvolin.tools.widget.xrichtext;

import android.graphics.Bitmap;

import java.io.IOException;

public interface BitmapFetcher {

    Bitmap download(String imageUrl) throws IOException;
}
