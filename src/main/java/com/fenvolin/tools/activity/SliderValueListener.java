/*
 * Forwards Material Slider value changes to one of two activities, chosen by the kind passed at
 * construction.
 */
package com.fenvolin.tools.activity;

import com.google.android.material.slider.Slider;
import com.fenvolin.tools.base.BaseActivity;

public final class SliderValueListener implements Slider.OnChangeListener {

    // Selects which activity handles the slider change
    public final int kind;
    /**
     * Cast on every event to the type that kind expects: PictureWaterActivity for 0 and
     * RulerActivity for any other value. A mismatched pairing throws ClassCastException.
     */
    public final BaseActivity activity;

    public SliderValueListener(BaseActivity activity, int k) {
        kind = k;
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider slider, float v, boolean fromUser) {
        switch (kind) {
            case 0:
                ((PictureWaterActivity) activity).updateFromSlider(slider, v, fromUser);
                break;
            default:
                ((RulerActivity) activity).onSliderValueChanged(slider, v, fromUser);
                break;
        }
    }
}
