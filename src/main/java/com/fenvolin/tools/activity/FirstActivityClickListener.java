/*
 * Captures a dialog, its DialogInterface, the owning FirstActivity and a string array at
 * construction. A later click passes all of them, together with the clicked view, to
 * FirstActivity.handleUrlSelected.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class FirstActivityClickListener implements View.OnClickListener {
    public final FirstActivity activity;
    public final AlertDialog dialog;
    public final DialogInterface dialogInterface;
    /**
     * Stored as passed without a copy, so any change the caller makes to the array before the
     * click is seen by the handler.
     */
    public final String[] items;

    public FirstActivityClickListener(DialogInterface dialogInterface, AlertDialog alertDialog, FirstActivity firstActivity, String[] strArr) {
        this.activity = firstActivity;
        this.dialog = alertDialog;
        this.dialogInterface = dialogInterface;
        this.items = strArr;
    }

    @Override
    public final void onClick(View view) {
        DialogInterface dialogInterface = this.dialogInterface;
        String[] strArr = this.items;
        FirstActivity.handleUrlSelected(this.activity, this.dialog, dialogInterface, strArr, view);
    }
}
