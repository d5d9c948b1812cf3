package appinfo;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import crypt.Crypt;

/** Helpers of the app screens: an image cross-fade and the request signature. */
public final class AppInfo {
    /** Glide's cross-fade builder with its switch as a field, read when the factory is built. */
    public static final class AppInfoOptions extends DrawableCrossFadeFactory.Builder {
        public boolean enabled;

        @Override
        public DrawableCrossFadeFactory build() {
            setCrossFadeEnabled(enabled);
            return super.build();
        }
    }

    public static final class Factory {
        public static String buildSignature(String text) {
            return Crypt.Companion.crypt(text);
        }
    }
}
