/*
 * When the dialog appears, hands the stored dialog, the result map and the framework's
 * DialogInterface to setupDialogButtons on the activity that encloses the owner object.
 */
package com.fenvolin.tools;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.activity.ShortVideoTestActivity$1;

import java.util.HashMap;

/**
 * Wires the buttons of a parse-result dialog once it is shown. Its one caller passes kind 3: the
 * owner is ShortVideoTestActivity$1, whose screen sets the copy, download and browser buttons.
 */
public final class DialogShowHandler implements DialogInterface.OnShowListener {
    public final Object owner;
    public final AlertDialog dialog;
    public final HashMap map;

    /**
     * kind is accepted but never stored. onShow always casts owner to ShortVideoTestActivity$1, so
     * any other owner throws ClassCastException when the dialog is shown.
     */
    public DialogShowHandler(Object owner, AlertDialog dialog, HashMap map, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.map = map;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ((ShortVideoTestActivity$1) owner).this$0.setupDialogButtons(dialog, map, dialogInterface);
    }
}
