/*
 * Routes a touch event to one of two activity handlers chosen by the $switchIndex given at
 * construction, casting the stored activity to the type that handler expects and returning the
 * handler's result as the flag telling Android whether the event was consumed.
 */
package com.fenvolin.tools.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.tools.base.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final int $switchIndex;
    public final BaseActivity activity;

    public ActivityTouchListener(BaseActivity baseActivity, int i) {
        this.$switchIndex = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.$switchIndex;
        BaseActivity baseActivity = this.activity;
        // Index 0 needs a LengthActivity, and any other value needs a VolumeActivity; a mismatched
        // activity throws ClassCastException at the cast on the first touch.
        switch (i) {
            case 0:
                return LengthActivity.onLengthTouch((LengthActivity) baseActivity, view, motionEvent);
            default:
                return VolumeActivity.onVolumeTouch((VolumeActivity) baseActivity, view, motionEvent);
        }
    }
}
