/*
 * Wires the buttons of an AlertDialog once it is shown, picked by the int type. getButton returns
 * the buttons only after the dialog has been created, which showing guarantees. A listener set
 * directly on a button replaces the default close-after-click behavior, so each attached listener
 * decides whether to dismiss. Types 0, 1 and the default branch build their listeners here; types
 * 2 to 4 pass the dialog, payload and interface on to the owning screen.
 */
package com.fenvolin.tools;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.activity.ActionMenuClickListener;
import com.fenvolin.tools.activity.AtlasParseActivity$1;
import com.fenvolin.tools.activity.DialogActionClickListener;
import com.fenvolin.tools.activity.MusicSearchActivity;
import com.fenvolin.tools.activity.SearchPictureActivity;
import com.fenvolin.tools.activity.ShortVideoTestActivity;
import com.fenvolin.tools.databinding.DialogEditBinding;
import com.fenvolin.tools.databinding.DialogEditTaskBinding;
import com.fenvolin.tools.fragment.PanFourFragment$2;

import java.util.HashMap;

import listeners.CancelClickListener;
import listeners.ShareClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int type;

    public final Object target;
    public final AlertDialog dialog;
    public final Object payload;

    /**
     * payload must match the cast for its type: a DialogEditTaskBinding for 0, a HashMap for 1, 4
     * and the default, a DialogEditBinding for 2 and a String for 3.
     */
    public DialogShowListener(final Object target, final AlertDialog dialog, final Object payload, final int type) {
        this.type = type;
        this.target = target;
        this.dialog = dialog;
        this.payload = payload;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        switch (type) {
            case 0: {
                MainActivity$2 owner = (MainActivity$2) target;
                DialogEditTaskBinding binding = (DialogEditTaskBinding) payload;
                View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                // Buttons without a configured label in the task are hidden
                if (TextUtils.isEmpty(String.valueOf(MainActivity.task.get(MainActivity$2.decrypt("9d421e4556266a711e7b6027514723"))))) {
                    positiveButton.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(String.valueOf(MainActivity.task.get(MainActivity$2.decrypt("9d421e4556266a711e7b602751452d"))))) {
                    negativeButton.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(String.valueOf(MainActivity.task.get(MainActivity$2.decrypt("9d421e4556266a711e7b602751472a"))))) {
                    neutralButton.setVisibility(View.GONE);
                }
                // Hidden buttons still get listeners. The positive one runs DialogClickListener
                // type 1, which checks the typed code and the installed package before dismissing.
                positiveButton.setOnClickListener(new DialogClickListener(owner, binding, dialog, 1));
                negativeButton.setOnClickListener(new CancelClickListener(3, owner));
                neutralButton.setOnClickListener(new ActivityClickListener(3, owner));
                break;
            }
            case 1: {
                AtlasParseActivity$1 owner = (AtlasParseActivity$1) target;
                HashMap map = (HashMap) payload;
                View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                // Pairs with DialogClickListener type 3, which closes the dialog and opens
                // BrowserActivity for the map entry.
                positiveButton.setOnClickListener(new DialogClickListener(owner, dialog, map, 3));
                negativeButton.setOnClickListener(new ShareClickListener(owner, dialog, map, 2));
                neutralButton.setOnClickListener(new ActionMenuClickListener(owner, dialog, map, 1));
                break;
            }
            case 2: MusicSearchActivity.onDialogShow((MusicSearchActivity) target, dialog, (DialogEditBinding) payload, dialogInterface); break;
            case 3: ((SearchPictureActivity) target).bindShareButtons(dialog, (String) payload, dialogInterface); break;
            case 4: ((ShortVideoTestActivity) target).setupDialogButtons(dialog, (HashMap) payload, dialogInterface); break;
            default: {
                PanFourFragment$2 owner = (PanFourFragment$2) target;
                HashMap map = (HashMap) payload;
                View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                // Type 10 reaches DialogClickListener's default branch for PanFourFragment$2. No
                // negative-button listener is set in this branch.
                positiveButton.setOnClickListener(new DialogClickListener(owner, dialog, map, 10));
                neutralButton.setOnClickListener(new DialogActionClickListener(dialog, 3));
                break;
            }
        }
    }
}
