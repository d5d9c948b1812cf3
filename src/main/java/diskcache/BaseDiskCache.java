/*
 * Maps each image address to one file in a single directory. LoadImageTask asks get() whether the
 * file exists before downloading, then streams the response into save(), so a file's presence is
 * taken to mean a complete image.
 */
package diskcache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The image loader's disk cache: files under one directory.
 */
public class BaseDiskCache {
    public final File cacheDir;

    public BaseDiskCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** The file of an image: named by the hash code of its address. */
    public File get(String imageUri) {
        // The name is the address's int hash, so it can be negative, for example "-1234567".
        return new File(cacheDir, String.valueOf(imageUri.hashCode()));
    }

    /** Stores the stream as the image's file; a partly written file never takes its name. */
    public void save(String imageUri, InputStream in) throws IOException {
        File file = get(imageUri), tmp = new File(file.getPath() + ".tmp");
        // The directory is made on every save, so a deleted directory comes back before the write.
        cacheDir.mkdirs();
        try (OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[32 * 1024];
            // The caller's stream is read to its end but not closed here.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        // If the rename fails, the temporary file is removed and whatever file already had the
        // name stays as it was.
        if (!tmp.renameTo(file)) tmp.delete();
    }
}
