/*
 * Builds the configuration for the shared LoaderHub and initialises it in the constructor. It
 * chooses internal or external cache storage from the external storage state, puts a disk cache in
 * a subdirectory whose name is decoded by unscramble, and sets pool, memory and disk limits. It
 * also assembles a DisplayOptions value with memory and disk caching turned off.
 */
package com.fenvolin.tools.widget.xrichtext;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.manager.ViewBindingInflater;

import java.io.File;

import kotlinx.coroutines.flow.IdAndCountHelper;

import imageloader.DisplayOptions;
import imageloader.LoaderConfig;
import imageloader.LoaderHub;

import diskcache.BaseDiskCache;

public final class ImageLoaderSetup {
    public volatile static ImageLoaderSetup instance;

    // Configures the shared image loader with a disk cache under the app's cache directory.
    public ImageLoaderSetup(Context contex){

        // The subdirectory name under the cache root comes from unscramble.
        String root = unscramble("316e60");
        // Internal cache is chosen only when the storage state differs from the decoded state
        // string and external storage is removable; otherwise the external cache directory is
        // used.
        boolean useInternalCache = !unscramble("35687071707b6b").equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable();
        String cache = (useInternalCache ? contex.getCacheDir() : contex.getExternalCacheDir()).getPath();
        // The helpers join cache, the platform separator and root into a path such as cache + "/"
        // + root.
        File cachefile = new File(android.support.v4.media.StringBuilderAppender.appendAndBuild(android.support.v4.media.StringBuilderStarter.start(cache), File.separator, root));




        LoaderConfig.Builder builder = new LoaderConfig.Builder(contex);
        // The loader runs at most three worker threads.
        builder.threadPoolSize(3);


        // Only one size of each image is kept in memory, capped at 10 * 1024 * 1024 = 10485760
        // bytes.
        builder.denyCacheImageMultipleSizesInMemory().memoryCacheSize(10 * 1024 * 1024);

        builder.diskCache(new BaseDiskCache(cachefile));

        ViewBindingInflater generator = new ViewBindingInflater();
        builder.diskCacheFileNameGenerator(generator);

        // The disk cache limit is 50 * 1024 * 1024 = 52428800 bytes.
        builder.diskCacheSize(50 * 1024 * 1024);

        builder.tasksProcessingOrder(2);
        LoaderConfig config = builder.build();

        // LoaderHub is initialised with this configuration here, so loads that go through the hub
        // depend on this constructor having run.
        LoaderHub.get().init(config);

        DisplayOptions.Builder opBuilder = new DisplayOptions.Builder();
        opBuilder.priority(6);
        // These options skip both caches for each load and clear the view before loading starts.
        opBuilder.cacheInMemory(false).cacheOnDisk(false);
        opBuilder.resetViewBeforeLoading(true);

        opBuilder.displayer(new IdAndCountHelper());

        DisplayOptions option = opBuilder.build();
    }

    // Decodes a hex string with a rolling XOR.
    public static String unscramble(String scrambled) {

        // The decoding matches HttpBitmapFetcher.unscramble except for the seeds: 'X' starts the
        // chain and 'j' is the per-byte constant. An empty input likewise returns "".
        String result = "";
        try {
            int partitionLength = scrambled.length() / 2;
            char[] partition = scrambled.toCharArray();
            byte[] encryptedPartition = new byte[partitionLength];
            String hexKey = "0123456789abcdef";
            for (int index = 0; index < encryptedPartition.length; index++) {
                encryptedPartition[index] = (byte) ((hexKey.indexOf(partition[index * 2]) << 4) | hexKey.indexOf(partition[index * 2 + 1]));
            }

            byte constant = 'j';
            byte previous = 'X';
            previous ^= encryptedPartition[0];
            encryptedPartition[0] = previous;
            for (int index = 1; index < encryptedPartition.length; index++) {
                previous ^= encryptedPartition[index] ^ constant;
                encryptedPartition[index] = previous;
            }
            result = new String(encryptedPartition, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

}
