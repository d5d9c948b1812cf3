/*
 * Bundles one load's inputs into final fields so a LoadImageTask can run on any thread with
 * everything it needs.
 */
package imageloader;

import java.util.concurrent.locks.ReentrantLock;

import imageaware.UrlImageAware;
import imagesize.ImageSize;

/**
 * What one image load needs: the address, its target and size, its memory cache key, options,
 * listener, and the lock that keeps two loads of one address apart.
 */
public final class ImageLoadingInfo {
    /**
     * Also used as the prefix by which LoadImageTask finds other sizes of this image in the memory
     * cache.
     */
    public final String uri;
    public final UrlImageAware imageAware;
    public final ImageSize targetSize;
    public final String memoryCacheKey;
    public final DisplayImageOptions options;
    public final ImageLoader.SyncListener listener;
    /**
     * Loads of one address are kept apart only if they share this same lock object; separate locks
     * let two tasks download it at once.
     */
    public final ReentrantLock loadFromUriLock;

    public ImageLoadingInfo(String uri, UrlImageAware imageAware, ImageSize targetSize, String memoryCacheKey,
                            DisplayImageOptions options, ImageLoader.SyncListener listener, ReentrantLock loadFromUriLock) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.targetSize = targetSize;
        this.memoryCacheKey = memoryCacheKey;
        this.options = options;
        this.listener = listener;
        this.loadFromUriLock = loadFromUriLock;
    }
}
