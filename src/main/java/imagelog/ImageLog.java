/*
 * Writes a debug line tagged ImageLog.
 */
package imagelog;

import android.util.Log;

/**
 * Debug log of the image loader.
 */
public final class ImageLog {
    public static void debug(String message, Object... args) {
        // Formatting runs only when arguments are given, so a bare message containing % is logged
        // unchanged.
        Log.d(ImageLog.class.getSimpleName(), args.length > 0 ? String.format(message, args) : message);
    }
}
