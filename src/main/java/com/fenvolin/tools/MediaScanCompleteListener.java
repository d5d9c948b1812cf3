/*
 * Receives the completion callback of a MediaScannerConnection scan and hands it to the activity
 * chosen by caseIndex. Index 0 goes to IconMakerActivity, 1 goes to AvatarMakeActivity, and any
 * other value goes to PictureGreyActivity.
 */
package com.fenvolin.tools;

import com.fenvolin.tools.activity.AvatarMakeActivity;
import com.fenvolin.tools.activity.PictureGreyActivity;

/**
 * 多分支复合统一入口 Activity 媒体扫描回调
 */
public final class MediaScanCompleteListener
        implements android.media.MediaScannerConnection.OnScanCompletedListener {

    public final int caseIndex;
    public final com.fenvolin.tools.base.BaseActivity activity;
    /**
     * The path captured at construction, passed to the handler together with the scannedPath the
     * scanner reports, so the handler receives both.
     */
    public final String path;

    public MediaScanCompleteListener(com.fenvolin.tools.base.BaseActivity activity, String path, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String scannedPath, android.net.Uri uri) {
        switch (caseIndex) {
            case 0:
                IconMakerActivity.onIconScanned((IconMakerActivity) activity, path, scannedPath, uri);
                break;
            case 1:
                AvatarMakeActivity.onAvatarScanned((AvatarMakeActivity) activity, path, scannedPath, uri);
                break;
            default:
                PictureGreyActivity.onGreyScanned((PictureGreyActivity) activity, path, scannedPath, uri);
                break;
        }
    }
}
