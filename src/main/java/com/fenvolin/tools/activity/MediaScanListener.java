/*
 * Reacts to the end of a media scan. Type 0 hands the stored path and the scanned path and URI to
 * ExtractAudioActivity. Any other type broadcasts the URI, closes the shared loading dialog and
 * posts a follow-up task to the UI thread.
 */
package com.fenvolin.tools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.res.PostedTaskDispatcher;

import com.fenvolin.tools.click.ToolItemRouter;
import com.fenvolin.tools.utils.CommonUtils;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;
    public final String path;
    public final int type;

    public MediaScanListener(Context context, String str, int i) {
        this.type = i;
        this.context = context;
        this.path = str;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        int i = this.type;
        if (i == 0) {
            ((ExtractAudioActivity) this.context).onExtractFinished(this.path, str, uri);
        } else {
            // The broadcast carries the scanned content URI as data under a decoded action. Both
            // branches need context to be an Activity, since it is cast for runOnUiThread.
            Intent intent = new Intent(ToolItemRouter.decodeString("7d4e4b575c474c0b06465b504a5b1b0e43565c4740012249404c495f4d51434e414a564c4d51434e50584e4448"));
            intent.setData(uri);
            this.context.sendBroadcast(intent);
            CommonUtils.loadingDialog.dismiss();
            ((Activity) this.context).runOnUiThread(new PostedTaskDispatcher(8, this.context, this.path));
        }
    }
}
