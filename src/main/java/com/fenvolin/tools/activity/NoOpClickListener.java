/*
 * Forwards a click to one of three static handlers chosen by type. Types 0 and 1 each pick their
 * own activity, and every other value reaches SearchPictureActivity.handleSearchPictureClick.
 */
package com.fenvolin.tools.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public final int type;

    public NoOpClickListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AppManagerActivity.ignoreClick(view);
                return;
            case 1:
                GameSearchActivity.dispatchEmptyClick(view);
                return;
            default:
                SearchPictureActivity.handleSearchPictureClick(view);
                return;
        }
    }
}
