/*
 * Attaches click listeners to a shown AlertDialog's buttons, choosing them by the int type fixed
 * at construction. The wiring happens in onShow because the buttons can then be fetched with
 * getButton. A listener set directly on a button decides for itself whether the dialog closes.
 * Each branch passes the same dialog and map into the listeners it creates, each with its own type
 * number.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.DialogDismissClickListener;
import com.fenvolin.tools.fragment.PanThreeFragment$2;
import com.fenvolin.tools.fragment.StickerFragment$2;

import java.util.HashMap;

import listeners.HiddenToolClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object owner;
    public final AlertDialog dialog;
    public final HashMap map;
    public final int type;

    public DialogShowListener(Object obj, AlertDialog alertDialog, HashMap hashMap, int i) {
        this.type = i;
        this.owner = obj;
        this.dialog = alertDialog;
        this.map = hashMap;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                // Type 0 hands everything, including the shown DialogInterface, to a static method
                // on MovieDetailsActivity.
                MovieDetailsActivity.onDialogShow((MovieDetailsActivity) this.owner, this.dialog, this.map, dialogInterface);
                return;
            case 1: {
                // Buttons: -1 positive, -2 negative, -3 neutral
                WallpaperSearchActivity$3 callback = (WallpaperSearchActivity$3) this.owner;
                View button = this.dialog.getButton(-1);
                View button1 = this.dialog.getButton(-2);
                View button2 = this.dialog.getButton(-3);
                button.setOnClickListener(new HiddenToolClickListener(callback, this.dialog, this.map, 8));
                button1.setOnClickListener(new DialogActionListener(callback, this.dialog, this.map, 7));
                // The negative button starts the wallpaper download through DialogActionListener
                // type 7. The positive and neutral buttons get listeners of other classes built
                // from the same callback, map and dialog.
                button2.setOnClickListener(new ItemActionClickDispatcher(callback, this.map, this.dialog, 3));
                return;
            }
            case 2: {
                PanThreeFragment$2 callback = (PanThreeFragment$2) this.owner;
                View button = this.dialog.getButton(-1);
                // Only the positive and neutral buttons are rewired here, so the negative button
                // keeps whatever the dialog builder gave it.
                View button1 = this.dialog.getButton(-3);
                button.setOnClickListener(new HiddenToolClickListener(callback, this.dialog, this.map, 12));
                button1.setOnClickListener(new DialogDismissClickListener(this.dialog, 4));
                return;
            }
            // Any type above 2 lands here, so owner must be a StickerFragment$2.
            default: {
                StickerFragment$2 callback = (StickerFragment$2) this.owner;
                View button = this.dialog.getButton(-1);
                View button1 = this.dialog.getButton(-2);
                View button2 = this.dialog.getButton(-3);
                button.setOnClickListener(new HiddenToolClickListener(callback, this.dialog, this.map, 13));
                button1.setOnClickListener(new DialogDismissClickListener(this.dialog, 5));
                button2.setOnClickListener(new DialogCloseListener(this.dialog, 3));
                return;
            }
        }
    }
}
