/*
 * Receives a loaded bitmap for an image view. If the bitmap is not null, it calls the layout
 * animation helper on the activity's binding root, then queues a task holding this target and the
 * bitmap on the UI thread.
 */
package com.fenvolin.tools.activity;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvolin.tools.databinding.ActivityBuyerWeifareBinding;

import image.BitmapTarget;

public final class WelfareBitmapTarget extends BitmapTarget {

    public final BuyerWelfareActivity$1 outer;

    public WelfareBitmapTarget(BuyerWelfareActivity$1 buyerWelfareActivity$1, AppCompatImageView appCompatImageView) {
        super(appCompatImageView);
        this.outer = buyerWelfareActivity$1;
    }

    @Override
    public void onBitmapReady(final Bitmap bitmap) {
        // A null bitmap leaves the layout and the view untouched.
        if (bitmap == null) {
            return;
        }
        BuyerWelfareActivity$1 buyerWelfareActivity$1 = outer;
        androidx.exifinterface.media.LayoutChangeAnimator.animateNextLayout(((ActivityBuyerWeifareBinding) buyerWelfareActivity$1.this$0.binding).getRoot());
        buyerWelfareActivity$1.this$0.runOnUiThread(new androidx.core.content.res.PostedTaskDispatcher(4, this, bitmap));
    }
}
