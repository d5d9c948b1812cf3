/*
 * Fans one animator update out to every view in a collection, calling the same ViewListener once
 * per view on each frame.
 */
package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Collection;

/** On each frame, hands the animator and each of the views in turn to the listener. */
public final class PerViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public interface ViewListener {
        void onViewUpdate(ValueAnimator animator, View view);
    }

    private final ViewListener listener;
    /**
     * Kept by reference and iterated on each frame, so later changes to the collection change
     * which views are updated; an empty collection makes each frame do nothing.
     */
    private final Collection<View> views;

    public PerViewUpdateListener(ViewListener listener, Collection<View> views) {
        this.listener = listener;
        this.views = views;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        for (View view : views) {
            listener.onViewUpdate(animator, view);
        }
    }
}
