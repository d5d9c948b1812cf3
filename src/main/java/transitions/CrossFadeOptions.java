/*
 * One static helper that turns a built cross-fade factory into drawable transition options.
 */
package transitions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Cross-fade transition options of a drawable request.
 */
public final class CrossFadeOptions {
    public static DrawableTransitionOptions withCrossFade(DrawableCrossFadeFactory factory) {
        // Returns new cross-fade options that use the given factory.
        return DrawableTransitionOptions.withCrossFade(factory);
    }
}
