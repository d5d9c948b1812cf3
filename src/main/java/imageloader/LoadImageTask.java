/*
 * Runs one image load on a worker thread and then delivers it. Under the address's lock it tries
 * the memory cache, falls back to load() for the disk or network, and stores the result. After
 * unlocking, it clears the target's pending key, displays the image and fills the listener, either
 * inline or through the handler.
 */
package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;

import http.ClientHolder;
import imageutils.ImageSizeUtils;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads one image: from the memory cache, else from the disk cache, else downloaded into the disk
 * cache; decodes it no larger than needed, caches it in memory and hands it to the listener.
 */
public final class LoadImageTask implements Runnable {
    private final LoaderHub engine;
    private final ImageLoadingInfo info;
    private final Handler handler;

    public LoadImageTask(LoaderHub engine, ImageLoadingInfo info, Handler handler) {
        this.engine = engine;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        LoaderConfig config = engine.config;
        Bitmap bitmap;
        // Holding the lock across the memory check and the load makes a second task for the same
        // address wait. That task then finds the first task's bitmap in memory instead of
        // downloading again.
        info.loadFromUriLock.lock();
        try {
            bitmap = config.memoryCache.get(info.memoryCacheKey);
            // A recycled bitmap can no longer be drawn, so it counts as a miss.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = load(config);
                if (bitmap != null) {
                    if (config.denyCacheImageMultipleSizesInMemory) {
                        // Iterating over a snapshot lets entries be removed from the live cache
                        // during the loop. Every key starting with uri is dropped before the new
                        // size goes in.
                        for (String key : config.memoryCache.snapshot().keySet()) {
                            if (key.startsWith(info.uri)) config.memoryCache.remove(key);
                        }
                    }
                    config.memoryCache.put(info.memoryCacheKey, bitmap);
                }
            }
        } finally {
            info.loadFromUriLock.unlock();
        }
        Bitmap result = bitmap;
        Runnable deliver = () -> {
            int id = info.imageAware.getId();
            // The target's pending key is cleared unless a later load has replaced it.
            if (info.memoryCacheKey.equals(engine.cacheKeysForImageAwares.get(id))) engine.cacheKeysForImageAwares.remove(id);
            if (result != null) info.options.displayer.display(info.imageAware);
            info.listener.loadedImage = result;
        };
        // Delivery runs inline when the caller waits or there is no handler; otherwise it is
        // posted to the handler's thread.
        if (info.options.syncLoading || handler == null) deliver.run();
        else handler.post(deliver);
    }

    private Bitmap load(LoaderConfig config) {
        try {
            File file = config.diskCache.get(info.uri);
            // A file already on disk skips the network, and a non-success response returns null
            // before anything is saved.
            if (!file.exists()) {
                try (Response response = ClientHolder.getClient().newCall(new Request.Builder().url(info.uri).build()).execute()) {
                    if (!response.isSuccessful()) return null;
                    config.diskCache.save(info.uri, response.body().byteStream());
                }
            }
            // Halve the decoded size until it fits the target size and the largest bitmap size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions into outWidth and outHeight and allocates
            // no pixels.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeFile(file.getPath(), options);
            int maxWidth = Math.min(info.targetSize.width, ImageSizeUtils.defaultImageSize.width);
            int maxHeight = Math.min(info.targetSize.height, ImageSizeUtils.defaultImageSize.height);
            // For a 4000x3000 file with limits of 1000x1000, a factor of 1 gives 4000 wide and 2
            // gives 2000, so the loop continues; 4 gives 1000 by 750, and inSampleSize ends at 4.
            while (options.outWidth / options.inSampleSize > maxWidth || options.outHeight / options.inSampleSize > maxHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
