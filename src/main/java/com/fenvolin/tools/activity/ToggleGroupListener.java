/*
 * Forwards a MaterialButtonToggleGroup check change to one of three activity handlers chosen by
 * $switchIndex, passing along the group, the button id and whether that button became checked.
 */
package com.fenvolin.tools.activity;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenvolin.tools.base.BaseActivity;

public final class ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final int $switchIndex;
    public final BaseActivity activity;

    public ToggleGroupListener(BaseActivity baseActivity, int i) {
        this.$switchIndex = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean z) {
        int i2 = this.$switchIndex;
        BaseActivity baseActivity = this.activity;
        // Index 0 expects a FontSizeActivity, index 1 a PictureWaterActivity, and any other value
        // a WallpaperTwoActivity; a different activity makes the cast throw.
        switch (i2) {
            case 0:
                FontSizeActivity.dispatchScaleToggle((FontSizeActivity) baseActivity, materialButtonToggleGroup, i, z);
                return;
            case 1:
                ((PictureWaterActivity) baseActivity).onToggleChanged(materialButtonToggleGroup, i, z);
                return;
            default:
                WallpaperTwoActivity.callToggleSort((WallpaperTwoActivity) baseActivity, materialButtonToggleGroup, i, z);
                return;
        }
    }
}
