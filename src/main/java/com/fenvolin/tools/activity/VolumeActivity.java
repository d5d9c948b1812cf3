/*
 * Reuses LengthActivity's conversion and layout, and only swaps in volume factors, unit names and
 * listeners. The listeners send touches on the four fields back to the static handlers here.
 */
package com.fenvolin.tools.activity;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.ScreenClickDispatcher;
import com.fenvolin.tools.R;

/** Volume converter, the length converter's screen with four units. */
public class VolumeActivity extends LengthActivity {
    {
        // Cubic metres per unit: cubic metre, litre, millilitre, cubic millimetre.
        units = new double[]{1, 0.001, 0.000001, 0.000000001};
        unitNames = R.array.volume_units;
    }

    @Override
    void setListeners() {
        binding.toolbar.setNavigationOnClickListener(new ScreenClickDispatcher(27, this));
        // All four touch listeners reach this screen through case 1. Each static handler below
        // picks one field index, 0 to 3, through select and returns its result, which decides
        // whether the touch is consumed.
        binding.edit1.setOnTouchListener(new ActivityTouchListener(this, 1));
        binding.edit2.setOnTouchListener(new LengthVolumeTouchListener(this, 1));
        binding.edit3.setOnTouchListener(new LengthVolumeThirdFieldTouchListener(this, 1));
        binding.edit4.setOnTouchListener(new LengthVolumeTouchListenerAlt(this, 1));
    }

    public static boolean onVolumeTouch(VolumeActivity activity, View view, MotionEvent event) {
        return select(activity, 0);
    }

    public static boolean onPrimaryTouch(VolumeActivity activity, View view, MotionEvent event) {
        return select(activity, 1);
    }

    public static boolean onVolumeDrag(VolumeActivity activity, View view, MotionEvent event) {
        return select(activity, 2);
    }

    public static boolean onSecondaryTouch(VolumeActivity activity, View view, MotionEvent event) {
        return select(activity, 3);
    }

    public static void onViewClick(VolumeActivity activity, View view) {
        activity.onBackPressed();
    }
}
