/*
 * Forwards keyboard editor actions to a static handler, on ApkActivity for type 0 or on
 * PanActivity for any other type, and returns its result, which tells the TextView whether the
 * action was consumed.
 */
package com.fenvolin.tools;

import android.view.KeyEvent;
import android.widget.TextView;

import com.fenvolin.tools.base.BaseActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int type;
    /**
     * Must be an instance of the activity class that matches type, or the cast in onEditorAction
     * throws.
     */
    public final BaseActivity activity;

    public EditorActionListener(final BaseActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        return switch (type) {
            case 0 -> ApkActivity.handleApkEditorAction((ApkActivity) activity, v, actionId, event);
            default -> PanActivity.handlePanEditorAction((PanActivity) activity, v, actionId, event);
        };
    }
}
