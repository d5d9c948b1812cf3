package diskcache;

import java.io.File;

/**
 * The image loader's disk cache: files under one directory.
 */
public class BaseDiskCache {
    public final File cacheDir;

    public BaseDiskCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }
}
