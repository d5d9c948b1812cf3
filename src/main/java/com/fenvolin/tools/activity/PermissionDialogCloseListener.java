/*
 * Dismisses an AlertDialog or hands it off on a button click, with the action chosen by an index
 * fixed at construction.
 */
package com.fenvolin.tools.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.fragment.HomeThreeFragment;

/** Handles a dialog button click; the action is selected by {@code index}. */
public final class PermissionDialogCloseListener implements View.OnClickListener {
    public final int index;
    public final AlertDialog dialog;

    public PermissionDialogCloseListener(AlertDialog alertDialog, int i) {
        this.index = i;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // Indexes 0 and 1 delegate to owner-specific handlers; any other value only dismisses the
        // dialog.
        switch (this.index) {
            // Index 0 is handled here, the same as any unknown index; only 1 goes to
            // HomeThreeFragment, which receives both the dialog and the clicked view.
            case 0:
                dialog.dismiss();
                return;
            case 1:
                HomeThreeFragment.dismissPermissionDialog(dialog, view);
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
