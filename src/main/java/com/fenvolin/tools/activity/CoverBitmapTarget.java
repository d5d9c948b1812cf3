/*
 * Receives the result of an image load for the cover screen. A loaded bitmap closes the shared
 * loading dialog and is shown in the activity's img view, and a failure closes the dialog after
 * the base class has handled it.
 */
package com.fenvolin.tools.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvolin.tools.utils.CommonUtils;

import target.BitmapTarget;

public final class CoverBitmapTarget extends BitmapTarget {
    public final WechatCoverActivity activity;

    public CoverBitmapTarget(WechatCoverActivity activity, AppCompatImageView imageView) {
        super(imageView);
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap leaves the dialog open and the view unchanged.
        if (bitmap != null) {
            CommonUtils.loadingDialog.dismiss();
            activity.binding.img.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        CommonUtils.loadingDialog.dismiss();
    }
}
