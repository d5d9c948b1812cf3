/*
 * Collects the inputs for an expand or collapse transition between two views and turns them into
 * an animator on demand. Callers fill the public fields first and then call createAnimator. It
 * copies the duration, end-anchored views, offset and optional update listener into a new
 * ExpandCollapseAnimationHelper. The listeners list is never passed to the helper, so callers
 * attach those to the returned animator themselves.
 */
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
public final class ExpandCollapseSettings {
    /**
     * Both views are package-private and final, so ExpandedViewShowListener in this package reads
     * them straight from the settings.
     */
    final View collapsedView;
    final View expandedView;
    /** Listeners the caller attaches to the animator. */
    public final ArrayList<AnimatorListenerAdapter> listeners = new ArrayList<>();
    /** Views kept at the end edge while the container grows or shrinks. */
    public final ArrayList<View> endAnchoredViews = new ArrayList<>();
    public ValueAnimator.AnimatorUpdateListener additionalUpdateListener;
    public long duration;
    /** Vertical offset of the collapsed view. */
    public int collapsedViewOffsetY;

    public ExpandCollapseSettings(View collapsedView, View expandedView) {
        this.collapsedView = collapsedView;
        this.expandedView = expandedView;
    }

    /** The container animator, towards the expanded view when expand, else back. */
    public Animator createAnimator(boolean expand) {
        // A new helper is built on every call, so field changes made after one animator was
        // created only affect later calls.
        ExpandCollapseAnimationHelper helper = new ExpandCollapseAnimationHelper(collapsedView, expandedView)
                .setDuration(duration)
                .addEndAnchoredViews(endAnchoredViews)
                .setCollapsedViewOffsetY(collapsedViewOffsetY);
        if (additionalUpdateListener != null) {
            helper.setAdditionalUpdateListener(additionalUpdateListener);
        }
        return expand ? helper.getExpandAnimator() : helper.getCollapseAnimator();
    }
}
