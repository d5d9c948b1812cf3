/*
 * Forwards app bar offset changes to one of two activity handlers chosen by type: 0 goes to
 * MovieDetailsActivity and any other value goes to MovieSearchActivity.
 */
package com.fenvolin.tools.activity;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvolin.tools.base.BaseActivity;

public final class OffsetChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public final BaseActivity activity;
    public final int type;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        BaseActivity baseActivity = this.activity;
        // The activity passed in must match type, or the cast throws a ClassCastException on the
        // first offset change.
        switch (type) {
            case 0:
                MovieDetailsActivity.onAppBarOffsetChanged((MovieDetailsActivity) baseActivity, appBarLayout, i);
                break;

            default:
                MovieSearchActivity.onAppBarOffsetChanged((MovieSearchActivity) baseActivity, appBarLayout, i);
                break;
        }
    }

    public OffsetChangeListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }
}
