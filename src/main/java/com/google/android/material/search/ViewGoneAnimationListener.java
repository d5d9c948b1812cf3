/*
 * Chains two animations: when the first ends, the view is removed from layout (visibility 8, GONE)
 * and only then is the stored animator set started.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public final class ViewGoneAnimationListener extends AnimatorListenerAdapter {
    public final Animator set;
    public final View view;

    public ViewGoneAnimationListener(View view, AnimatorSet animatorSet) {
        this.view = view;
        this.set = animatorSet;
    }

    public final void onAnimationEnd(Animator animator) {
        this.view.setVisibility(8);
        this.set.start();
    }
}
