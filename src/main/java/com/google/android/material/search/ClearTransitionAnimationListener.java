/*
 * Clears the shared transition state's record of the running animator when that animator ends, so
 * the state no longer holds a finished animator.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ClearTransitionAnimationListener extends AnimatorListenerAdapter {
    public final SearchTransitionState transitionState;

    public ClearTransitionAnimationListener(SearchTransitionState searchTransitionState) {
        this.transitionState = searchTransitionState;
    }

    public final void onAnimationEnd(Animator animator) {
        this.transitionState.currentAnimator = null;
    }
}
