/*
 * Receives the media scanner's completion and forwards it by $switchIndex. Index 0 hands the
 * stored value, scanned path and Uri to BilibiliCoverActivity.onImageSaved. Any other index
 * broadcasts the Uri through the PictureHideActivity context, closes the shared loading dialog and
 * posts a follow-up task with the stored value to the UI thread.
 */
package com.fenvolin.tools.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.res.PostedTaskDispatcher;

import com.fenvolin.tools.utils.CommonUtils;

/**
 * Scan-completion callback whose owner type depends on $switchIndex: a BilibiliCoverActivity for
 * 0, a PictureHideActivity$1 otherwise.
 */
public final class CoverOrHiddenImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int $switchIndex;
    public final Object owner;
    public final String value;

    /**
     * The argument order is owner, value, index, which differs from the field order.
     */
    public CoverOrHiddenImageScanListener(Object obj, String str, int i) {
        this.$switchIndex = i;
        this.owner = obj;
        this.value = str;
    }

    /**
     * MediaScannerConnection invokes this off the main thread, which is why UI work in the default
     * branch is posted with runOnUiThread.
     */
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = this.$switchIndex;
        String str2 = this.value;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ((BilibiliCoverActivity) obj).onImageSaved(str2, str, uri);
                return;
            default:
                // Every index other than 0 needs a PictureHideActivity$1 owner, or this cast
                // throws ClassCastException.
                PictureHideActivity$1 pictureHideActivity$1 = (PictureHideActivity$1) obj;
                // Read only; the value is not used afterwards.
                int i2 = PictureHideActivity$1.flags;
                Intent intent = new Intent(PictureHideActivity$1.decodeString("4765607c776c67202d6d707b61703025687d776c6b2a09626b676274667a68656a617d67667a68657b73656f63"));
                // The broadcast carries the scanned file's Uri so receivers can pick up the new
                // media.
                intent.setData(uri);
                PictureHideActivity pictureHideActivity = pictureHideActivity$1.activity;
                pictureHideActivity.context.sendBroadcast(intent);
                // Shared static loading dialog; it must already have been shown or this
                // dereference fails.
                CommonUtils.loadingDialog.dismiss();
                // The 6 picks the task inside PostedTaskDispatcher, which receives the
                // PictureHideActivity$1 and the stored value.
                pictureHideActivity.runOnUiThread(new PostedTaskDispatcher(6, pictureHideActivity$1, str2));
                return;
        }
    }
}
