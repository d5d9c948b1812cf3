package android.support.v4.media;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Outlined helpers: a cross-fade put on a Glide request, and a two-part string.
 */
public final class ufeafufeb5u62aufedd_2 {
    /** The image fades in as the options say (the options classes extend Glide's cross-fade builder). */
    @SuppressWarnings("unchecked")
    public static RequestBuilder ﻝبـق(DrawableCrossFadeFactory.Builder options, RequestBuilder request) {
        return request.transition(DrawableTransitionOptions.withCrossFade(options));
    }

    public static String ﺵﺱﻭع(String first, String second) {
        return first + second;
    }
}
