/*
 * Closes the given dialog on any click.
 */
package com.fenvolin.tools.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** A dialog's close button; every kind the callers pass only closes the dialog. */
public final class DialogNegativeListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * kind is not stored, so every value behaves the same.
     */
    public DialogNegativeListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
