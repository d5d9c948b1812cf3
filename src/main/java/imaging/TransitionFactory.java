/*
 * Supplies a cross-fade builder that can be switched to an instant transition.
 */
package imaging;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Transition options of an image request.
 */
public final class TransitionFactory {
    /** Glide's cross-fade builder with a switch that makes the fade instant. */
    public static final class ImageOptions extends DrawableCrossFadeFactory.Builder {
        public boolean noAnimation;

        @Override
        public DrawableCrossFadeFactory build() {
            // A fresh builder with duration 0 gives a fade that ends at once; otherwise this
            // builder's own settings apply.
            return noAnimation ? new DrawableCrossFadeFactory.Builder(0).build() : super.build();
        }
    }
}
