/*
 * Routes a click by type to a static handler on HomeActivity, LanzouActivity or SniffWebFragment;
 * every other type just dismisses the dialog.
 */
package com.fenvolin.tools.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.fragment.SniffWebFragment;

/**
 * Button listener that closes or handles a dialog according to type.
 */
public final class DialogCloseButtonListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int type;

    public DialogCloseButtonListener(AlertDialog alertDialog, int i) {
        this.type = i;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The static handlers receive the dialog and the clicked view, and whether the
                // dialog closes is up to them.
                HomeActivity.onDialogDismiss(this.dialog, view);
                return;
            case 1:
                LanzouActivity.onCancelClick(this.dialog, view);
                return;
            // Types 2, 4 and 5 only dismiss; any type above 5 also only dismisses through the
            // default branch.
            case 2:
            case 4:
            case 5:
                this.dialog.dismiss();
                return;
            case 3:
                // Type 3 is the only one served by a fragment rather than an activity.
                SniffWebFragment.onDismissClick(this.dialog, view);
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
