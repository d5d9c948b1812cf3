/*
 * Turns Glide's bitmap callback into a hook: subclasses override onBitmapReady and call
 * super.onBitmapReady to keep the bitmap shown.
 */
package image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Glide target of an image view whose loaded bitmaps (null while loading, on failure and on
 * clear) go on to onBitmapReady, which by default shows them.
 */
public class BitmapTarget extends target.BitmapTarget {
    public BitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        onBitmapReady(bitmap);
    }

    public void onBitmapReady(Bitmap bitmap) {
        super.onBitmapLoaded(bitmap);
    }
}
