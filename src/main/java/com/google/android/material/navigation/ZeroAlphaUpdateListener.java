/*
 * Forces the target view's alpha to 0 on every frame of the animator it listens to, whatever value
 * that animator produces.
 */
package com.google.android.material.navigation;

import android.animation.ValueAnimator;
import android.view.View;

/** Keeps the target view transparent while the search bar's content fades out. */
public final class ZeroAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View target;

    /** Kind 1 is the only one. */
    public ZeroAlphaUpdateListener(int kind, View target) {
        // The kind argument is neither stored nor read.
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.setAlpha(0);
    }
}
