/*
 * Keeps a view's background drawable in step with an animator, turning the animator's progress
 * around and feeding it to the drawable's interpolation on every frame.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BackgroundAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MaterialShapeDrawable backgroundDrawable;
    public final View contentView;

    public BackgroundAlphaUpdateListener(View view, MaterialShapeDrawable materialShapeDrawable) {
        this.backgroundDrawable = materialShapeDrawable;
        this.contentView = view;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Progress is inverted, so interpolation falls from 1 to 0: at fraction 0.25 the drawable
        // gets 0.75.
        float animatedFraction = 1.0f - valueAnimator.getAnimatedFraction();
        MaterialShapeDrawable materialShapeDrawable = this.backgroundDrawable;
        materialShapeDrawable.setInterpolation(animatedFraction);
        View view = this.contentView;
        ViewCompat.setBackground(view, materialShapeDrawable);
        // Alpha is reset to fully opaque on every frame, whatever it was before the animation.
        view.setAlpha(1.0f);
    }
}
