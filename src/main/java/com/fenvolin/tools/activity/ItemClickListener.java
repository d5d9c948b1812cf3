package com.fenvolin.tools.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/**
 * A button of an item dialog: the same listener as DialogClickDispatcher, whose kinds (0 to 9)
 * the callers pass.
 */
public final class ItemClickListener implements View.OnClickListener {
    private final DialogClickDispatcher listener;

    public ItemClickListener(Object owner, AlertDialog dialog, HashMap map, int kind) {
        listener = new DialogClickDispatcher(owner, dialog, map, kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
