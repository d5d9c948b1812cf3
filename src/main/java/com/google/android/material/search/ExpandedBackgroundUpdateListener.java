/*
 * Repaints the target view's background on every frame with one shape drawable. The drawable's
 * interpolation runs from 1 down to 0 as the animated fraction goes from 0 to 1, and the view is
 * kept fully opaque.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;

/** Morphs the target view's background from the search bar's shape as the expansion runs. */
public final class ExpandedBackgroundUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View targetView;
    private final MaterialShapeDrawable background;

    public ExpandedBackgroundUpdateListener(View targetView, MaterialShapeDrawable background) {
        this.targetView = targetView;
        this.background = background;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        background.setInterpolation(1 - animation.getAnimatedFraction());
        ViewCompat.setBackground(targetView, background);
        // Undoes the alpha of 0 that ZeroAlphaUpdateListener held during the fade phase.
        targetView.setAlpha(1);
    }
}
