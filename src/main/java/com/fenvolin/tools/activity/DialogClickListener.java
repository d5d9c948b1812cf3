/*
 * Handles a click inside an AlertDialog: index 0 only dismisses the dialog, while any other index
 * hands the dialog and the clicked view to SniffWebFragment.onCancelClick.
 */
package com.fenvolin.tools.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.fragment.SniffWebFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int $switchIndex;
    public final AlertDialog dialog;

    public DialogClickListener(AlertDialog alertDialog, int i) {
        this.$switchIndex = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$switchIndex;
        AlertDialog alertDialog = this.dialog;
        // Only 0 is special, so 1 or any negative value reaches the default branch.
        switch (i) {
            case 0:
                alertDialog.dismiss();
                return;
            default:
                SniffWebFragment.onCancelClick(alertDialog, view);
                return;
        }
    }
}
