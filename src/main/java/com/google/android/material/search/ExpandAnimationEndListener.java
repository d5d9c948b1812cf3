/*
 * Sets the animation state's runningAnimator back to null when the animation it listens to
 * finishes, so a finished transition no longer counts as running.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Clears the helper's running transition once the expand animation ends. */
public final class ExpandAnimationEndListener extends AnimatorListenerAdapter {
    private final SearchBarAnimationState helper;

    public ExpandAnimationEndListener(SearchBarAnimationState helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after cancel, so the reference is cleared on
        // cancellation too.
        helper.runningAnimator = null;
    }
}
