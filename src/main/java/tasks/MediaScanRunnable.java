/*
 * Shows a short toast built from the saved path and the external storage path.
 */
package tasks;

import android.content.Context;
import android.widget.Toast;

import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

/** After a saved file was scanned: shows where it was saved, relative to external storage. */
public final class MediaScanRunnable implements Runnable {
    private final Context context;
    private final String path;

    /** kind is the tag of the decompiled runnable; 13 is the saved-file case. */
    public MediaScanRunnable(int kind, Context context, String path) {
        // kind is accepted but not stored.
        this.context = context;
        this.path = path;
    }

    @Override
    public void run() {
        // Toast.makeText needs a thread with a Looper, so run is posted to the main thread.
        Toast.makeText(context, CommonUtils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }
}
