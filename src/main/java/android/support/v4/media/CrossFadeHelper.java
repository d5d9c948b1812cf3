/*
 * Two static helpers with no shared state: one attaches a cross-fade transition built from the
 * given builder to a Glide request and returns that request, and the other joins two strings.
 */
package android.support.v4.media;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Outlined helpers: a cross-fade put on a Glide request, and a two-part string.
 */
public final class CrossFadeHelper {
    /** The image fades in as the options say (the options classes extend Glide's cross-fade builder). */
    @SuppressWarnings("unchecked")
    public static RequestBuilder applyCrossFade(DrawableCrossFadeFactory.Builder options, RequestBuilder request) {
        return request.transition(DrawableTransitionOptions.withCrossFade(options));
    }

    /**
     * Plain concatenation, so a null part becomes the text "null".
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
