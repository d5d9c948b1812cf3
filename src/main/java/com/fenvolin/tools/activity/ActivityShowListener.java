/*
 * Forwards a dialog's show event to the activity that built it, along with the AlertDialog
 * captured at construction. caseIndex 0 targets DecibelActivity and every other value targets
 * HomeActivity.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.base.BaseActivity;

public final class ActivityShowListener implements DialogInterface.OnShowListener {
    public final int caseIndex;
    public final BaseActivity activity;
    public final AlertDialog dialog;

    /**
     * onShow receives only a DialogInterface, so the concrete AlertDialog is stored here and
     * handed to each handler next to it.
     */
    public ActivityShowListener(BaseActivity activity, AlertDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int index = caseIndex;
        AlertDialog dialog = this.dialog;
        BaseActivity activity = this.activity;
        switch (index) {
            case 0:
                ((DecibelActivity) activity).onDialogShown(dialog, dialogInterface);
                return;
            default:
                ((HomeActivity) activity).onDialogShow(dialog, dialogInterface);
                return;
        }
    }
}
