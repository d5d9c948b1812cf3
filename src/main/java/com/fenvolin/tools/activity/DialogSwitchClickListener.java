package com.fenvolin.tools.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * A button of an item dialog: the same listener as SwitchClickListener3, whose kinds 0, 4 and 6
 * (download, download, browser) the callers pass.
 */
public final class DialogSwitchClickListener implements View.OnClickListener {
    private final SwitchClickListener3 listener;

    public DialogSwitchClickListener(Object owner, AlertDialog dialog, HashMap map, int kind) {
        listener = new SwitchClickListener3(owner, map, dialog, kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
