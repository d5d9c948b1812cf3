/*
 * Dispatches a click on a dialog's view to one of three static handlers, or dismisses the dialog
 * itself, choosing by the $switchIndex fixed at construction and passing the same AlertDialog in
 * every case.
 */
package com.fenvolin.tools.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.adapter.HomeTwoAdapter;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int $switchIndex;
    public final AlertDialog dialog;

    public DialogActionClickListener(AlertDialog alertDialog, int i) {
        this.$switchIndex = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$switchIndex;
        AlertDialog alertDialog = this.dialog;
        // Indices 0 to 2 select a handler; any other value, such as 3 or -1, falls to the default
        // and only dismisses the dialog.
        switch (i) {
            case 0:
                AvatarMakeActivity.handleDialogClick(alertDialog, view);
                return;
            case 1:
                MusicSearchActivity.handleDialogClick(alertDialog, view);
                return;
            case 2:
                HomeTwoAdapter.dismissDialog(alertDialog, view);
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }
}
