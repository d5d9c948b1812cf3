/*
 * Sends every bitmap Glide delivers through one overridable hook before the view shows it.
 */
package target;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target of an image view that hands each bitmap (null while loading, on failure and on
 * clear) to onBitmapLoaded, which by default shows it.
 */
public class BitmapTarget extends BitmapImageViewTarget {
    public BitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        // All deliveries pass through onBitmapLoaded, so overriding it changes what the view
        // shows.
        onBitmapLoaded(resource);
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        // A subclass that overrides this without calling super leaves the view unchanged.
        super.setResource(bitmap);
    }
}
