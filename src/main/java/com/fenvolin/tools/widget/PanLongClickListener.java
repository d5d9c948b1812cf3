/*
 * Forwards a long press to the holder's listener as onPanLongPress and always reports the press as
 * handled.
 */
package com.fenvolin.tools.widget;

import android.view.View;

public final class PanLongClickListener implements View.OnLongClickListener {

    public final AppInfo.PanHolder adapter;

    public PanLongClickListener(AppInfo.PanHolder adapter) {
        this.adapter = adapter;
    }

    @Override public boolean onLongClick(View v) {
        adapter.listener.onPanLongPress();
        return true;
    }
}
