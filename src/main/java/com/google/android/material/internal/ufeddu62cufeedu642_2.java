package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Shows the expanded view as its transition starts. */
public final class ufeddu62cufeedu642_2 extends AnimatorListenerAdapter {
    private final ufeedufecdufeabufec9_2 helper;

    public ufeddu62cufeedu642_2(ufeedufecdufeabufec9_2 helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        helper.expandedView.setVisibility(View.VISIBLE);
    }
}
