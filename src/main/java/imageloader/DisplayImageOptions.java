/*
 * Options are fixed copies of a Builder's public fields. The constructor reads the builder, and
 * cloneFrom copies an existing options object back into a builder, so a variant is made by
 * changing a few fields and calling new DisplayImageOptions(builder). LoadImageTask reads
 * displayer, handler and syncLoading when it hands back a result.
 */
package imageloader;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import imageaware.UrlImageAware;

/**
 * How one image load is done: the images shown meanwhile, the displayer, the handler that gets
 * the result, and whether the caller waits for it.
 */
public final class DisplayImageOptions {
    public final int imageResOnLoading;
    public final int imageResForEmptyUri;
    public final Drawable imageOnLoading;
    public final Drawable imageForEmptyUri;
    public final Displayer displayer;
    /**
     * When this is null, or syncLoading is true, LoadImageTask delivers on its own worker thread
     * instead of posting here.
     */
    public final Handler handler;
    public final boolean syncLoading;

    /**
     * Values are copied once, so later changes to the builder do not reach this object.
     */
    public DisplayImageOptions(Builder builder) {
        imageResOnLoading = builder.imageResOnLoading;
        imageResForEmptyUri = builder.imageResForEmptyUri;
        imageOnLoading = builder.imageOnLoading;
        imageForEmptyUri = builder.imageForEmptyUri;
        displayer = builder.displayer;
        handler = builder.handler;
        syncLoading = builder.syncLoading;
    }

    /** Shows a loaded image in the target of a load. */
    public interface Displayer {
        void display(UrlImageAware imageAware);
    }

    public static final class Builder {
        public int imageResOnLoading;
        public int imageResForEmptyUri;
        public Drawable imageOnLoading;
        public Drawable imageForEmptyUri;
        // A load without a view has nothing to show an image in.
        public Displayer displayer = imageAware -> {
        };
        public Handler handler;
        public boolean syncLoading;

        /**
         * The displayer and handler are copied as references, so options made from this builder
         * share them with the source.
         */
        public Builder cloneFrom(DisplayImageOptions options) {
            imageResOnLoading = options.imageResOnLoading;
            imageResForEmptyUri = options.imageResForEmptyUri;
            imageOnLoading = options.imageOnLoading;
            imageForEmptyUri = options.imageForEmptyUri;
            displayer = options.displayer;
            handler = options.handler;
            syncLoading = options.syncLoading;
            return this;
        }
    }
}
