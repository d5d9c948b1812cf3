/*
 * Dismisses a dialog on click, except that kind 0 hands the dialog and view to
 * LanzouActivity.onDialogButtonClick instead.
 */
package com.fenvolin.tools.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Kind 0 runs LanzouActivity's handler. Kinds 1, 2, 3 and any other value only dismiss the dialog.
 */
public final class DismissOnClickListener implements View.OnClickListener {

    // Selects the click action; only 0 differs from dismissing the dialog
    public final int kind;
    public final AlertDialog dialog;

    /**
     * The arguments come dialog first, then kind.
     */
    public DismissOnClickListener(AlertDialog ad, int k) {
        kind = k;
        dialog = ad;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Whether the dialog closes after kind 0 is left to LanzouActivity's handler.
                LanzouActivity.onDialogButtonClick(dialog, view);
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
