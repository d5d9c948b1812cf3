/*
 * Carries the context, the file path and a case number from the code that starts a media scan to
 * the moment the scan ends. This lets one class serve two different scan callers.
 */
package com.fenvolin.tools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenvolin.tools.click.ToolItemRouter;
import com.fenvolin.tools.utils.CommonUtils;

import tasks.MediaScanRunnable;

/**
 * Scan-completion listener. Kind 0 notifies the cover activity; any other kind broadcasts the
 * scanned URI, closes the loading dialog and posts follow-up work.
 */
public final class WechatCoverScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final Context context;
    public final String path;

    public WechatCoverScanListener(Context context, String str, int i) {
        this.kind = i;
        this.context = context;
        this.path = str;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // onScanCompleted runs on a scanner binder thread, not the main thread.
        switch (this.kind) {
            case 0:
                // context must be that activity when kind is 0.
                ((WechatCoverActivity) this.context).onImageScanned(this.path, str, uri);
                return;
            default:
                // The broadcast action is decoded at run time by ToolItemRouter.decodeString.
                Intent intent = new Intent(ToolItemRouter.decodeString("7d4e4b575c474c0b06465b504a5b1b0e43565c4740012249404c495f4d51434e414a564c4d51434e50584e4448"));
                // The URI is null if the scan failed, and it is still broadcast.
                intent.setData(uri);
                // For this kind, context is cast to Activity below, so it must be an Activity here
                // too.
                this.context.sendBroadcast(intent);
                // This dismiss runs off the UI thread and assumes loadingDialog is non-null.
                CommonUtils.loadingDialog.dismiss();
                ((Activity) this.context).runOnUiThread(new MediaScanRunnable(13, this.context, this.path));
                return;
        }
    }
}
