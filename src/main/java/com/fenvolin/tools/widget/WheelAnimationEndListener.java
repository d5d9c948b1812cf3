/*
 * When the wheel's spin animation ends, re-enables the parent LuckPanLayout's start button, sets
 * its delay time to 500 and reports which sector index stopped under the pointer. All of this
 * happens only when the parent has an end listener.
 */
package com.fenvolin.tools.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class WheelAnimationEndListener extends AnimatorListenerAdapter {

    public final RotatePan pan;

    public WheelAnimationEndListener (RotatePan pan) {
        this.pan = pan;
    }

    @Override public void onAnimationEnd (Animator animation) {

        super.onAnimationEnd(animation);

        if ( ((LuckPanLayout)(pan.getParent())).getAnimationEndListener() != null) {
            ((LuckPanLayout) (pan.getParent())).setStartBtnEnable(true);
            ((LuckPanLayout)(pan.getParent())).setDelayTime(500);
            // normalize the final angle and map it to the sector under the pointer
            pan.currentAngle = (pan.currentAngle % 360 + 360) % 360;
            // E.g. 8 sectors of 45°: angle 100 gives sector 2 and position 4 - 2 = 2; angle 300
            // gives sector 6 and position 8 - 6 + 4 = 6.
            int sector = pan.currentAngle / pan.sectorAngle;
            int count = pan.sectorCount;
            int position;
            // Counts 2, 7, 9 and 10 shift the result up by one and wrap count - 1 to 0, e.g. 10
            // sectors of 36° at angle 100 give sector 2, offset 3, position 4; count 4 instead
            // advances the sector before mapping.
            if (count != 2 && count != 7 && count != 9 && count != 10) {
                if (count == 4) {
                    sector++;
                }
                if (sector >= 0 && sector <= count / 2) {
                    position = count / 2 - sector;
                } else {
                    position = count - sector + count / 2;
                }
            } else {
                int offset;
                if (sector >= 0 && sector <= count / 2) {
                    offset = count / 2 - sector;
                } else {
                    offset = count - sector + count / 2;
                }
                position = offset == count - 1 ? 0 : offset + 1;
            }
            ((LuckPanLayout) pan.getParent()).getAnimationEndListener().endAnimation(position);
        }
    }
}
