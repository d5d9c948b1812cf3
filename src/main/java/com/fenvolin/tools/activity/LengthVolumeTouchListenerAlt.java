/*
 * Forwards touch events to each activity's secondary handler: caseIndex 0 goes to LengthActivity,
 * anything else to VolumeActivity.
 */
package com.fenvolin.tools.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.tools.base.BaseActivity;

public final class LengthVolumeTouchListenerAlt implements View.OnTouchListener {
    public final int caseIndex;
    public final BaseActivity activity;

    public LengthVolumeTouchListenerAlt(BaseActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int index = caseIndex;
        BaseActivity activity = this.activity;
        switch (index) {
            case 0:
                // The activity field must really be a LengthActivity for case 0, and a
                // VolumeActivity otherwise, or the cast throws on the first touch.
                return LengthActivity.onSecondaryTouch((LengthActivity) activity, view, event);
            default:
                return VolumeActivity.onSecondaryTouch((VolumeActivity) activity, view, event);
        }
    }
}
