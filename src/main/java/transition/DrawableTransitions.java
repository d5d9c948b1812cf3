/*
 * One static helper that passes a drawable transition factory to DrawableTransitionOptions.
 */
package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Transition options of a drawable request, made from a transition factory.
 */
public final class DrawableTransitions {
    public static DrawableTransitionOptions withFactory(com.bumptech.glide.request.transition.TransitionFactory<Drawable> factory) {
        // Returns new options that use the factory for every drawable this request loads.
        return DrawableTransitionOptions.with(factory);
    }
}
