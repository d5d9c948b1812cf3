package com.google.android.material.carousel;

import com.google.android.material.slider.LabelFormatter;

/** A slider label formatter under the app's name. */
public interface u641ufecdufea5ufed9_2 extends LabelFormatter {
    String ثيغه(float value);

    @Override
    default String getFormattedValue(float value) {
        return ثيغه(value);
    }
}
