/*
 * Starts a picker through the given ActivityResultLauncher when a view is clicked. It delegates to
 * AvatarMakeActivity for caseIndex 0 and to PictureSketchActivity otherwise.
 */
package com.fenvolin.tools.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class PickerLaunchClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ActivityResultLauncher launcher;

    public PickerLaunchClickListener(ActivityResultLauncher launcher, int caseIndex) {
        this.caseIndex = caseIndex;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        int index = caseIndex;
        ActivityResultLauncher launcher = this.launcher;
        switch (index) {
            case 0:
                // Both helpers are static, so this listener holds no activity reference, only the
                // launcher.
                AvatarMakeActivity.launchPicker(launcher, view);
                return;
            default:
                PictureSketchActivity.launchPicker(launcher, view);
                return;
        }
    }
}
