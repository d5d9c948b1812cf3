package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

/**
 * Settings for the expand/collapse transition between a collapsed and an expanded view; the
 * animator is built by Material's ExpandCollapseAnimationHelper.
 */
public final class ufeedufecdufeabufec9_2 {
    final View collapsedView;
    final View expandedView;
    /** Listeners the caller attaches to the animator. */
    public final ArrayList<AnimatorListenerAdapter> بﺙذن = new ArrayList<>();
    /** Views kept at the end edge while the container grows or shrinks. */
    public final ArrayList<View> ﺵﺱﻭع = new ArrayList<>();
    public ValueAnimator.AnimatorUpdateListener ثيغه;
    public long ﺙلﺩج;
    /** Vertical offset of the collapsed view. */
    public int ﻝجﻭق;

    public ufeedufecdufeabufec9_2(View collapsedView, View expandedView) {
        this.collapsedView = collapsedView;
        this.expandedView = expandedView;
    }

    /** The container animator, towards the expanded view when expand, else back. */
    public Animator ﻝبـق(boolean expand) {
        ExpandCollapseAnimationHelper helper = new ExpandCollapseAnimationHelper(collapsedView, expandedView)
                .setDuration(ﺙلﺩج)
                .addEndAnchoredViews(ﺵﺱﻭع)
                .setCollapsedViewOffsetY(ﻝجﻭق);
        if (ثيغه != null) {
            helper.setAdditionalUpdateListener(ثيغه);
        }
        return expand ? helper.getExpandAnimator() : helper.getCollapseAnimator();
    }
}
