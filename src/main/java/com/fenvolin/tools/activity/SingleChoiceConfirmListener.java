/*
 * Lets one listener class serve two screens. The constructor stores the screen, the data and a
 * case number. On a click, that number routes the data, the dialog and the clicked position to
 * either AppManagerActivity or HomeActivity.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;

import com.fenvolin.tools.base.BaseActivity;

import model.AppInfo;

/** Forwards a dialog item choice to the activity handler selected by {@code index}. */
public final class SingleChoiceConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the handler and fixes how activity and data are cast; a mismatched pair throws
     * ClassCastException on click.
     */
    public final int index;
    public final BaseActivity activity;
    public final Object data;

    public SingleChoiceConfirmListener(BaseActivity baseActivity, Object obj, int i) {
        this.index = i;
        this.activity = baseActivity;
        this.data = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.index) {
            // Case 0 serves AppManagerActivity: data is cast to AppInfo, and the dialog's which
            // argument is passed on unchanged.
            case 0:
                ((AppManagerActivity) this.activity).onOptionChosen((AppInfo) this.data, dialogInterface, i);
                return;
            default:
                // Every index except 0 lands here, so data must then be a CharSequence array and
                // activity a HomeActivity.
                ((HomeActivity) this.activity).onSingleChoiceConfirm((CharSequence[]) this.data, dialogInterface, i);
                return;
        }
    }
}
