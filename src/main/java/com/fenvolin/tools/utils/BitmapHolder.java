/*
 * Abstract holder that pairs a public bitmap field with a Tag marker.
 */
package com.fenvolin.tools.utils;

import android.graphics.Bitmap;

public abstract class BitmapHolder {
	public Bitmap image;
	public Tag tag;

	public interface Tag {
	}
}
