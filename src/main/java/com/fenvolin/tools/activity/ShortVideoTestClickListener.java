/*
 * Handles two clicks on ShortVideoTestActivity: index 0 acts as back navigation through
 * onBackPressed, and any other index passes the clicked view to openDownloadPage.
 */
package com.fenvolin.tools.activity;

import android.view.View;

public final class ShortVideoTestClickListener implements View.OnClickListener {
    public final int $switchIndex;
    /**
     * Both branches use this same instance; only $switchIndex decides which method runs.
     */
    public final ShortVideoTestActivity activity;

    public ShortVideoTestClickListener(ShortVideoTestActivity shortVideoTestActivity, int i) {
        this.$switchIndex = i;
        this.activity = shortVideoTestActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$switchIndex;
        ShortVideoTestActivity shortVideoTestActivity = this.activity;
        switch (i) {
            case 0:
                shortVideoTestActivity.onBackPressed();
                return;
            default:
                shortVideoTestActivity.openDownloadPage(view);
                return;
        }
    }
}
