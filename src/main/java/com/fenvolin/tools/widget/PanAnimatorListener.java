/*
 * Forwards only the animation's end to one WheelAnimationEndListener built for the given wheel;
 * start, cancel and repeat events are ignored.
 */
package com.fenvolin.tools.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** End of a spin; the work (re-enable, pick the sector) is WheelAnimationEndListener's. */
public final class PanAnimatorListener extends AnimatorListenerAdapter {
    private final WheelAnimationEndListener end;

    public PanAnimatorListener(RotatePan pan) {
        end = new WheelAnimationEndListener(pan);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        end.onAnimationEnd(animation);
    }
}
