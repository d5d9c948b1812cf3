package com.fenvolin.tools.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * The copy button of the wallpaper dialog: the same listener as SwitchClickListener3, whose kind 3
 * the caller passes.
 */
public final class DialogNeutralClickListener implements View.OnClickListener {
    private final SwitchClickListener3 listener;

    public DialogNeutralClickListener(Object owner, AlertDialog dialog, HashMap map, int kind) {
        listener = new SwitchClickListener3(owner, map, dialog, kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
