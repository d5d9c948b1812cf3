/*
 * Holds one result launcher and an index, and on a click passes the launcher and the clicked view
 * to the static picker method of the activity that the index selects.
 */
package com.fenvolin.tools.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

/** Forwards a click, with the result launcher, to the activity handler selected by {@code index}. */
public final class PictureEditPickerClickListener implements View.OnClickListener {
    /**
     * Indexes 0 to 2 pick a fixed picker; any higher value goes to the watermark picker.
     */
    public final int index;
    /**
     * This is a raw type, and every handler takes it as ActivityResultLauncher<String>, so the
     * registered contract must accept a String input, as GetContent does.
     */
    public final ActivityResultLauncher launcher;

    public PictureEditPickerClickListener(ActivityResultLauncher activityResultLauncher, int i) {
        this.index = i;
        this.launcher = activityResultLauncher;
    }

    @Override
    public void onClick(View view) {
        // The same launcher is handed to each handler, so it must be registered by the activity
        // that the index names.
        switch (this.index) {
            case 0:
                PictureGreyActivity.launchPicker(launcher, view);
                return;
            case 1:
                PictureHideActivity.launchPicker(launcher, view);
                return;
            case 2:
                PictureNineActivity.launchPicker(launcher, view);
                return;
            default:
                PictureWaterActivity.openImagePicker(launcher, view);
                return;
        }
    }
}
