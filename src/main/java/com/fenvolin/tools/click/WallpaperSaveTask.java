/*
 * Runnable that, in mode 0, reads a wallpaper file through WallpaperManager, decodes it to a
 * bitmap and saves it through CommonUtils. It then hands the saved path to the media scanner. Any
 * other mode only shows a toast. Every failure path in mode 0 dismisses the static loading dialog.
 */
package com.fenvolin.tools.click;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fenvolin.tools.activity.MediaScanListener;
import com.fenvolin.tools.utils.CommonUtils;

import java.io.IOException;

public final class WallpaperSaveTask implements Runnable {
  public final int mode;
  public final Context context;
  
  public WallpaperSaveTask(Context context, int mode) {
    this.mode = mode;
    this.context = context;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
          try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            ContextCompat.checkSelfPermission(context, CommonUtils.decodeText(""));
            // If no descriptor is returned, the next line throws and control moves to the catch,
            // which reports failure.
            ParcelFileDescriptor fileDescriptor = wallpaperManager.getWallpaperFile(2);
            Bitmap bmp = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor());
            try {
              // A close failure is only printed, and the decoded bitmap is still saved.
              fileDescriptor.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
            String t = CommonUtils.saveBitmap(bmp, ToolItemRouter.decodeString("33")+(context.getString(2131886135))+ToolItemRouter.decodeString(""),ToolItemRouter.decodeString(""));
            // A null path means the save failed, so only the loading dialog is closed. Otherwise
            // the path goes to MediaScanListener.
            if (t != null) {
              //更新媒体库
              MediaScannerConnection.scanFile(context, new String[] { t }, null, new MediaScanListener(context,t,1));
            } else {
              CommonUtils.loadingDialog.dismiss();
            }
          } catch (Exception e) {
            e.printStackTrace();
            // The failure toast is posted to the UI thread, which requires context to be an
            // Activity.
            CommonUtils.loadingDialog.dismiss();
            ((Activity)context).runOnUiThread(new androidx.appcompat.app.WallpaperSaveFailedToast(context, 1));
          } 
          break;
        default:
            Toast.makeText(context, ToolItemRouter.decodeString(""), Toast.LENGTH_SHORT).show();
            break;
    }
  }
}
