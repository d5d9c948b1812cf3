/*
 * Copies each animated value into the wheel's currentAngle and asks it to redraw, so the wheel
 * turns frame by frame.
 */
package com.fenvolin.tools.widget;

import android.animation.ValueAnimator;

/** Turns the wheel to each angle of the spin animation. */
public final class PanUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RotatePan pan;

    public PanUpdateListener(RotatePan pan) {
        this.pan = pan;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an Integer value, as from ValueAnimator.ofInt; a float animator would
        // throw ClassCastException.
        pan.currentAngle = (int) animation.getAnimatedValue();
        pan.invalidate();
    }
}
