/*
 * Receives the media scanner's completion callback after an image is saved. It passes the saved
 * path, the scanned path and its Uri to a handler on the activity that saved the image. The
 * constructor stores kind, activity and path. onScanCompleted picks the handler by kind: 0 through
 * 3 cover the draw, color, sketch and watermark screens.
 */
package com.fenvolin.tools.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenvolin.tools.base.BaseActivity;

/**
 * Forwards a finished media scan to the activity that saved the file; kind selects which activity
 * type baseActivity is cast to.
 */
public final class ImageSaveScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final String path;
    public final BaseActivity activity;
    public final int kind;

    public ImageSaveScanListener(BaseActivity baseActivity, String str, int i) {
        this.kind = i;
        this.activity = baseActivity;
        this.path = str;
    }

    @Override
    public final void onScanCompleted(String s, Uri uri) {
        // path is the value given at construction, while s is the path the scanner reports; each
        // handler receives both.
        String str2 = this.path;
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                DrawActivity.onSaveComplete((DrawActivity) baseActivity, str2, s, uri);
                return;
            case 1:
                PictureColorMakeActivity.onImageSaved((PictureColorMakeActivity) baseActivity, str2, s, uri);
                return;
            case 2:
                PictureSketchActivity.onSaveComplete((PictureSketchActivity) baseActivity, str2, s, uri);
                return;
            case 3:
                ((PictureWaterActivity) baseActivity).afterImageSaved(str2, s, uri);
                return;
            // Any kind above 3 is treated as a placard save, so a wrong kind with another activity
            // type throws ClassCastException here.
            default:
                PlacardActivity.onMediaScanned((PlacardActivity) baseActivity, str2, s, uri);
                return;
        }
    }
}
