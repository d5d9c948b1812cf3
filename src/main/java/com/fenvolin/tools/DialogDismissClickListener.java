/*
 * Closes an AlertDialog when clicked. Type 2 instead calls MusicSearchActivity.dismissSearchDialog
 * with the dialog and the view; every other type, including values above 4, dismisses directly.
 */
package com.fenvolin.tools;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.activity.DrawActivity;
import com.fenvolin.tools.activity.MusicSearchActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int type;
    public final AlertDialog dialog;

    /**
     * The dialog is fixed at construction, so each listener instance serves a single dialog.
     */
    public DialogDismissClickListener(final AlertDialog dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0: dialog.dismiss(); break;
            case 1: dialog.dismiss(); break;
            case 2: MusicSearchActivity.dismissSearchDialog(dialog, view); break;
            case 3: dialog.dismiss(); break;
            case 4: dialog.dismiss(); break;
            default: dialog.dismiss(); break;
        }
    }
}
