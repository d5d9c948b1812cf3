package com.fenvolin.tools.widget;

import android.animation.Animator;

public final class CompassAnimatorListener implements Animator.AnimatorListener {

    public final CompassServantView view;

    public CompassAnimatorListener (CompassServantView view) {
        this.view = view;
    }

    @Override public void onAnimationCancel (Animator animation) {
    }

    /** Tells the view's listener, if it has one, that the pointer has come to rest. */
    @Override public void onAnimationEnd (Animator animation) {
        if ( view.animationEndListener != null) {
            view.animationEndListener.onServantStop(view);
        }
    }

    @Override public void onAnimationRepeat (Animator animation) {
    }

    @Override public void onAnimationStart (Animator animation) {
    }
}
