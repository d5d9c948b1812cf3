package common;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/** Cross-fade options of an image request. */
public final class AppInfo {
    /** Glide's cross-fade builder with its switch as a field, read when the factory is built. */
    public static final class Options extends DrawableCrossFadeFactory.Builder {
        public boolean enabled;

        @Override
        public DrawableCrossFadeFactory build() {
            setCrossFadeEnabled(enabled);
            return super.build();
        }
    }
}
