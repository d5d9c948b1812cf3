/*
 * Makes the settings' expanded view visible when the animator it is attached to starts, so the
 * target appears as the container transition begins rather than after it.
 */
package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Shows the expanded view as its transition starts. */
public final class ExpandedViewShowListener extends AnimatorListenerAdapter {
    private final ExpandCollapseSettings helper;

    public ExpandedViewShowListener(ExpandCollapseSettings helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        helper.expandedView.setVisibility(View.VISIBLE);
    }
}
