/*
 * Installs the number dialog's button handlers once the dialog is on screen, because only then
 * does getButton return the buttons. The positive button gets a UrlInputClickListener built from
 * the binding, the dialog and the context; the negative button gets a DialogDismissListener.
 */
package com.fenvolin.tools;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.click.DialogDismissListener;
import com.fenvolin.tools.click.UrlInputClickListener;
import com.fenvolin.tools.databinding.DialogEditBinding;

/**
 * Wires the number dialog's buttons once it is shown: confirm opens the link built from the typed
 * number, cancel closes the dialog.
 */
public final class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DialogEditBinding binding;
    public final Context context;

    public InputDialogShowListener(AlertDialog dialog, DialogEditBinding binding, Context context) {
        this.dialog = dialog;
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // A listener set on the button itself replaces AlertDialog's automatic dismiss, so closing
        // the dialog is left to these handlers.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new UrlInputClickListener(binding, dialog, context, 1));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogDismissListener(dialog, 1));
    }
}
