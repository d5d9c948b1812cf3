/*
 * Binds to the single engine from LoaderHub.get() when constructed and keeps that engine's
 * configuration next to it.
 */
package imageloader;

import android.graphics.Bitmap;

/**
 * Entry to the shared image loader: its settings and its engine, both from LoaderHub.
 */
public class ImageLoader {
    public static volatile ImageLoader instance;

    public final LoaderConfig configuration;
    public final LoaderHub engine;

    public ImageLoader() {
        engine = LoaderHub.get();
        configuration = engine.config;
    }

    /** Receives the bitmap of a load that the caller waits for. */
    public static class SyncListener {
        /**
         * Set by LoadImageTask at delivery, and set to null when the load failed.
         */
        public Bitmap loadedImage;
    }
}
