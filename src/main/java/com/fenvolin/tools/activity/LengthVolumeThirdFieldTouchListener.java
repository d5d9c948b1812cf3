/*
 * Forwards touches on a field to a static handler of either LengthActivity or VolumeActivity,
 * picked by the index given at construction.
 */
package com.fenvolin.tools.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.tools.base.BaseActivity;

/**
 * Drag handler paired by $switchIndex: 0 routes to LengthActivity.onLengthDrag, any other value to
 * VolumeActivity.onVolumeDrag. The activity is cast without checking, so it must match. The return
 * value tells the view whether the touch was consumed.
 */
public final class LengthVolumeThirdFieldTouchListener implements View.OnTouchListener {
    public final int $switchIndex;
    public final BaseActivity activity;

    public LengthVolumeThirdFieldTouchListener(BaseActivity baseActivity, int i) {
        this.$switchIndex = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only 0 selects LengthActivity; every other index, not just 1, goes to VolumeActivity,
        // and a mismatched activity fails the cast with ClassCastException.
        int i = this.$switchIndex;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                return LengthActivity.onLengthDrag((LengthActivity) baseActivity, view, motionEvent);
            default:
                return VolumeActivity.onVolumeDrag((VolumeActivity) baseActivity, view, motionEvent);
        }
    }
}
