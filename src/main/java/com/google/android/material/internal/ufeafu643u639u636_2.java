package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Collection;

/** On each frame, hands the animator and each of the views in turn to the listener. */
public final class ufeafu643u639u636_2 implements ValueAnimator.AnimatorUpdateListener {

    public interface ufeddu628u640u642_2 {
        void ﺵﺱﻭع(ValueAnimator animator, View view);
    }

    private final ufeddu628u640u642_2 listener;
    private final Collection<View> views;

    public ufeafu643u639u636_2(ufeddu628u640u642_2 listener, Collection<View> views) {
        this.listener = listener;
        this.views = views;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        for (View view : views) {
            listener.ﺵﺱﻭع(animator, view);
        }
    }
}
