/*
 * Shares the app's own installed APK. run copies the file named by sourceDir into the external
 * cache under the same file name, wraps the copy in a FileProvider content URI and opens a share
 * chooser for it. It must run off the main thread because it copies the whole APK, and the copy
 * must finish before the URI is handed out.
 */
package androidx.core.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Run on a worker thread from the app menu: copies the app's own installed APK to the external
 * cache and offers it to other apps (the FileProvider authority is the package name, as in
 * AppManagerActivity).
 */
public final class ApkShareTask implements Runnable {
    private final Context context;

    /** Kind 10 is the only one. */
    public ApkShareTask(int kind, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        File apk = new File(context.getApplicationInfo().sourceDir);
        // The copy keeps the APK's file name, so each run overwrites the previous copy.
        File copy = new File(context.getExternalCacheDir(), apk.getName());
        try (InputStream in = new FileInputStream(apk); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; the streams are closed by the
            // try-with-resources.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If the copy fails, nothing is shared.
            return;
        }
        // The authority is the package name, so the manifest must declare a FileProvider with that
        // authority whose paths include the external cache.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), copy);
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType(context.getContentResolver().getType(uri))
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK is needed because context need not be an Activity, and starting an activity
        // from another kind of context requires it.
        context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
