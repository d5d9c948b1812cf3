/*
 * Starts a picker through a stored ActivityResultLauncher on click. Kind 0 uses
 * PictureColorActivity's launch helper, and any other kind uses PictureTextActivity's.
 */
package com.fenvolin.tools.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class PictureLauncherListener implements View.OnClickListener {
    /**
     * Passed on unchanged, with the clicked view, to the chosen static launch helper.
     */
    public final ActivityResultLauncher launcher;
    public final int kind;

    public PictureLauncherListener(ActivityResultLauncher launcher, int i) {
        this.kind = i;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                PictureColorActivity.launchPicker(this.launcher, v);
                return;
            default:
                PictureTextActivity.launchPicker(this.launcher, v);
                return;
        }
    }
}
