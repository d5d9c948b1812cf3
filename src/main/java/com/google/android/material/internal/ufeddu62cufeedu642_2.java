package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Shows the expanded view as its transition starts. */
public final class ufeddu62cufeedu642_2 extends AnimatorListenerAdapter {
    private final ExpandCollapseSettings helper;

    public ufeddu62cufeedu642_2(ExpandCollapseSettings helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        helper.expandedView.setVisibility(View.VISIBLE);
    }
}
