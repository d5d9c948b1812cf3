/*
 * Reads the current wallpaper as a bitmap, writes it as a PNG into a folder named after the app,
 * and hands the saved path to the media scanner. Every failure path dismisses the shared loading
 * dialog. An exception also posts a failure toast to the UI thread.
 */
package androidx.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;

import com.fenvolin.tools.R;
import com.fenvolin.tools.activity.MediaScanListener;
import com.fenvolin.tools.utils.CommonUtils;

import java.io.File;

/**
 * Run on a worker thread from the wallpaper choice (first row): saves the home-screen wallpaper
 * where WallpaperSaveTask saves the lock-screen one, then has the file scanned.
 */
public final class HomeWallpaperSaveTask implements Runnable {
    private final Context context;

    /** Kind 7 is the only one. */
    public HomeWallpaperSaveTask(int kind, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // A wallpaper that is not a BitmapDrawable throws ClassCastException here, and control
            // goes to the catch block.
            BitmapDrawable wallpaper = (BitmapDrawable) WallpaperManager.getInstance(context).getDrawable();
            // The file name is the current time in milliseconds plus ".png", so two saves in the
            // same millisecond get the same name.
            String path = CommonUtils.saveBitmap(wallpaper.getBitmap(), File.separator + context.getString(R.string.app_name), System.currentTimeMillis() + ".png");
            if (path != null) {
                MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanListener(context, path, 1));
            } else {
                // A null path means the save failed, so nothing is scanned and only the dialog is
                // closed.
                CommonUtils.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The cast on the next line needs the context to be an Activity. runOnUiThread is used
            // because this code runs off the main thread and a toast must be shown from the UI
            // thread.
            CommonUtils.loadingDialog.dismiss();
            ((Activity) context).runOnUiThread(new androidx.appcompat.app.WallpaperSaveFailedToast(context, 1));
        }
    }
}
