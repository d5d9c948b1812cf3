/*
 * Routes a view click to the static launchPicker of one of four picture screens, each given the
 * same ActivityResultLauncher. The constructor's int picks the screen: 0 to 2 by case, and any
 * other value the picture search screen.
 */
package com.fenvolin.tools.activity;

public final class LauncherClickListener implements android.view.View.OnClickListener {
    public final androidx.activity.result.ActivityResultLauncher launcher;
    /**
     * Fixed at construction, so one instance always opens the same picker; for example, 1 opens
     * the compress screen's picker.
     */
    public final int switchingField;

    public LauncherClickListener(androidx.activity.result.ActivityResultLauncher activityResultLauncher, int i) {
        this.switchingField = i;
        this.launcher = activityResultLauncher;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.switchingField) {
            case 0:
                PictureClarityActivity.launchPicker(this.launcher, view);
                return;
            case 1:
                PictureCompressActivity.launchPicker(this.launcher, view);
                return;
            case 2:
                PictureUrlActivity.launchPicker(this.launcher, view);
                return;
            default:
                SearchPictureActivity.launchPicker(this.launcher, view);
                return;
        }
    }
}
