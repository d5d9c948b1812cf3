package com.fenvolin.tools;

import android.view.View;

import java.io.Serializable;

/**
 * The copy button of an item dialog: the same listener as MultiActionClickListener, whose kinds 1
 * and 5 the callers pass.
 */
public final class MapDialogClickListener implements View.OnClickListener {
    private final MultiActionClickListener listener;

    public MapDialogClickListener(Object owner, Object dialog, Serializable map, int kind) {
        listener = new MultiActionClickListener(owner, dialog, map, kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
