/*
 * Holds the image loader's settings, made once through Builder. build() hands the builder to the
 * private constructor, which copies every value and then creates the memory cache. LoadImageTask
 * reads memoryCache, diskCache and denyCacheImageMultipleSizesInMemory from it on each load.
 */
package imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.bumptech.glide.manager.ViewBindingInflater;

import diskcache.BaseDiskCache;

/**
 * Settings of the shared image loader (LoaderHub): thread pool, memory and disk caches.
 */
public final class LoaderConfig {
    public final Context context;
    public final int threadPoolSize;
    public final boolean denyCacheImageMultipleSizesInMemory;
    public final int memoryCacheSize;
    public final BaseDiskCache diskCache;
    public final ViewBindingInflater fileNameGenerator;
    public final int diskCacheSize;
    public final int tasksProcessingOrder;
    public final Resources resources;
    /** Decoded images by key, up to memoryCacheSize bytes (an eighth of the heap when unset). */
    public final LruCache<String, Bitmap> memoryCache;
    /**
     * Built from a fresh builder, so it has no placeholder images, a displayer that does nothing,
     * a null handler and no waiting. With these defaults, LoadImageTask delivers on its own
     * thread.
     */
    public final DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions(new DisplayImageOptions.Builder());

    private LoaderConfig(Builder builder) {
        context = builder.context;
        threadPoolSize = builder.threadPoolSize;
        denyCacheImageMultipleSizesInMemory = builder.denyCacheImageMultipleSizesInMemory;
        memoryCacheSize = builder.memoryCacheSize;
        diskCache = builder.diskCache;
        fileNameGenerator = builder.fileNameGenerator;
        diskCacheSize = builder.diskCacheSize;
        tasksProcessingOrder = builder.tasksProcessingOrder;
        resources = context.getResources();
        // The limit is counted in bytes because sizeOf returns each bitmap's byte count. For
        // example, with no size set and a 256 MB heap limit the cache holds 32 MB, and a 1000x750
        // ARGB_8888 bitmap uses 3,000,000 bytes of it. A size of 0 or below also takes this
        // default.
        memoryCache = new LruCache<String, Bitmap>(memoryCacheSize > 0 ? memoryCacheSize : (int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static final class Builder {
        private final Context context;
        /**
         * Three threads unless threadPoolSize sets another count.
         */
        private int threadPoolSize = 3;
        private boolean denyCacheImageMultipleSizesInMemory;
        private int memoryCacheSize;
        private BaseDiskCache diskCache;
        private ViewBindingInflater fileNameGenerator;
        private int diskCacheSize;
        private int tasksProcessingOrder;

        public Builder(Context context) {
            // The application context is taken here, so passing an activity does not tie the
            // config to that activity.
            this.context = context.getApplicationContext();
        }

        public Builder threadPoolSize(int size) {
            threadPoolSize = size;
            return this;
        }

        /**
         * Takes no argument, and once called it cannot be turned off on this builder.
         */
        public Builder denyCacheImageMultipleSizesInMemory() {
            denyCacheImageMultipleSizesInMemory = true;
            return this;
        }

        public Builder memoryCacheSize(int bytes) {
            memoryCacheSize = bytes;
            return this;
        }

        public Builder diskCache(BaseDiskCache cache) {
            diskCache = cache;
            return this;
        }

        public Builder diskCacheFileNameGenerator(ViewBindingInflater generator) {
            fileNameGenerator = generator;
            return this;
        }

        public Builder diskCacheSize(int bytes) {
            diskCacheSize = bytes;
            return this;
        }

        public Builder tasksProcessingOrder(int order) {
            tasksProcessingOrder = order;
            return this;
        }

        public LoaderConfig build() {
            return new LoaderConfig(this);
        }
    }
}
