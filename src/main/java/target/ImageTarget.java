/*
 * Subclasses set their own size through CustomTarget's constructors.
 */
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Glide target without a view: subclasses take the resource in onResourceReady.
 */
public abstract class ImageTarget<T> extends CustomTarget<T> {
    /**
     * Empty: clearing the load changes nothing that this class holds.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
