/*
 * Receives the outcome of a bitmap load for an image view, showing a loaded bitmap in the owning
 * activity's img view and closing the shared loading dialog on both success and failure.
 */
package com.fenvolin.tools.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvolin.tools.databinding.ActivityBilibiliCoverBinding;
import com.fenvolin.tools.utils.CommonUtils;

import image.BitmapTarget;

public final class BilibiliCoverTarget extends BitmapTarget {
    /**
     * Leads to the activity whose binding holds the img view that receives the bitmap.
     */
    public final BilibiliCoverActivity$2 owner;

    public BilibiliCoverTarget(BilibiliCoverActivity$2 bilibiliCoverActivity$2, AppCompatImageView appCompatImageView) {
        super(appCompatImageView);
        this.owner = bilibiliCoverActivity$2;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap leaves the image unchanged; a failed load closes the dialog in onLoadFailed.
        if (bitmap != null) {
            CommonUtils.loadingDialog.dismiss();
            ((ActivityBilibiliCoverBinding) this.owner.activity.binding).img.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The base target's failure handling runs first, and the loading dialog is closed after
        // it.
        super.onLoadFailed(errorDrawable);
        CommonUtils.loadingDialog.dismiss();
    }
}
