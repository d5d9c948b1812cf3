package com.fenvolin.tools.widget;

import android.animation.Animator;

import com.fenvolin.tools.activity.DecibelActivity;

public final class CompassAnimatorListener implements Animator.AnimatorListener {

    public final CompassServantView view;

    public CompassAnimatorListener (CompassServantView view) {
        this.view = view;
    }

    @Override public void onAnimationCancel (Animator animation) {
    }

    /**
     * The listener field only gates the call; the notification goes to the static DecibelActivity
     * callback.
     */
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
