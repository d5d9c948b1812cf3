/*
 * Holds a builder whose cross-fade switch is a public field, applied only when build is called.
 */
package transition;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Cross-fade options of an image request.
 */
public final class CrossFadeFactory {
    /** Glide's cross-fade builder with its switch as a field, read when the factory is built. */
    public static final class Builder extends DrawableCrossFadeFactory.Builder {
        public boolean crossFadeEnabled;

        @Override
        public DrawableCrossFadeFactory build() {
            // The field is read only here, so set it before building. Changing it later does not
            // affect a factory already built, and the default false turns cross-fade off.
            setCrossFadeEnabled(crossFadeEnabled);
            return super.build();
        }
    }
}
