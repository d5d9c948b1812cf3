/*
 * Sends a click to AppManagerActivity.ignoreClick when the index is 0 and to
 * PictureClarityActivity.onClarityClicked for any other index, keeping no state besides that
 * index.
 */
package com.fenvolin.tools.activity;

import android.view.View;

/** Forwards a click to the handler selected by {@code index}. */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int index;

    public ViewClickDispatcher(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AppManagerActivity.ignoreClick(view);
                return;
            default:
                PictureClarityActivity.onClarityClicked(view);
                return;
        }
    }
}
