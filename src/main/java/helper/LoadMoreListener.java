/*
 * Logs where a scanned file landed in the media store, tagged with the app's package name.
 */
package helper;

import android.content.Context;
import android.net.Uri;
import android.media.MediaScannerConnection;
import android.util.Log;

/**
 * Completion callback of the media scan ScanReceiver starts for a finished download.
 */
public final class LoadMoreListener implements MediaScannerConnection.OnScanCompletedListener {
    private final Context context;

    public LoadMoreListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // uri is null when the scan failed, and then it is logged as "null".
        Log.i(context.getPackageName(), path + " -> " + uri);
    }
}
