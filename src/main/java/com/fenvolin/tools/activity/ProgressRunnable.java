/*
 * Sets the progress bar found in the owning activity to the stored fraction scaled to a whole
 * percent.
 */
package com.fenvolin.tools.activity;

import androidx.core.widget.ContentLoadingProgressBar;

import com.fenvolin.tools.R;

public final class ProgressRunnable implements Runnable {
    public final PictureHideActivity$1 owner;
    /**
     * Scaled by 100 and truncated by the int cast, so 0.457 gives 45 and 1.0 gives 100.
     */
    public final float fraction;

    public ProgressRunnable(PictureHideActivity$1 pictureHideActivity$1, float f) {
        this.owner = pictureHideActivity$1;
        this.fraction = f;
    }

    @Override
    public final void run() {
        PictureHideActivity$1 pictureHideActivity$1 = this.owner;
        ((ContentLoadingProgressBar) pictureHideActivity$1.activity.findViewById(R.id.progress)).setProgress((int) (this.fraction * 100.0f));
    }
}
