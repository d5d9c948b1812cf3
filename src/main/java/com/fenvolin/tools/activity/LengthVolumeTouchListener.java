/*
 * Forwards touch events to the primary touch handler of LengthActivity when caseIndex is 0, or of
 * VolumeActivity for any other value.
 */
package com.fenvolin.tools.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.tools.base.BaseActivity;

public final class LengthVolumeTouchListener implements View.OnTouchListener {
    public final int caseIndex;
    public final BaseActivity activity;

    public LengthVolumeTouchListener(BaseActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int index = caseIndex;
        BaseActivity activity = this.activity;
        switch (index) {
            case 0:
                return LengthActivity.onPrimaryTouch((LengthActivity) activity, view, event);
            default:
                return VolumeActivity.onPrimaryTouch((VolumeActivity) activity, view, event);
        }
    }
}
