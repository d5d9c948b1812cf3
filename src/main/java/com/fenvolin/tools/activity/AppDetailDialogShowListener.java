/*
 * Wires the positive and neutral buttons of an app-detail dialog once the dialog is shown. Both
 * handlers get the same owner, dialog and first map. Only the download handler also receives the
 * second map.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import listeners.HiddenToolClickListener;

/**
 * Attaches button handlers once the dialog is shown, because getButton returns null before the
 * dialog is created.
 */
public final class AppDetailDialogShowListener implements DialogInterface.OnShowListener {
    public final HashMap firstMap;
    public final HashMap secondMap;
    public final AlertDialog dialog;
    public final AppSearchActivity$1 owner;

    public AppDetailDialogShowListener(AppSearchActivity$1 owner, AlertDialog alertDialog, HashMap hashMap, HashMap hashMap2) {
        this.owner = owner;
        this.dialog = alertDialog;
        this.firstMap = hashMap;
        this.secondMap = hashMap2;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AppSearchActivity$1 owner = this.owner;
        // Calling getClass() throws at once if owner is null, so a missing owner fails before any
        // listener is built.
        owner.getClass();
        AlertDialog dialog = this.dialog;
        // -1 is BUTTON_POSITIVE and -3 is BUTTON_NEUTRAL; both listeners replace the default ones,
        // so the dialog stays open unless a handler dismisses it.
        View positiveButton = dialog.getButton(-1);
        View neutralButton = dialog.getButton(-3);
        positiveButton.setOnClickListener(new DownloadClickListener(owner, dialog, firstMap, secondMap));
        // The trailing 1 goes unchanged to HiddenToolClickListener.
        neutralButton.setOnClickListener(new HiddenToolClickListener(owner, dialog, firstMap, 1));
    }
}
