/*
 * Supplies a cross-fade builder whose two flags decide at build time whether cross-fading is on.
 */
package options;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/** Cross-fade options of an image request. */
public final class AppInfo {
    /** Glide's cross-fade builder; either switch field turns the cross-fade on. */
    public static class AppInfoOptions extends DrawableCrossFadeFactory.Builder {
        public boolean enabled, appInfo;

        @Override
        public DrawableCrossFadeFactory build() {
            // Set on every build, so with both flags false the cross-fade is off even if it was
            // enabled on the builder earlier.
            setCrossFadeEnabled(enabled || appInfo);
            return super.build();
        }
    }

    /**
     * Same behaviour under a shorter name.
     */
    public static final class Builder extends AppInfoOptions {
    }
}
