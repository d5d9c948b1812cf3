/*
 * Wires an AlertDialog's buttons when it is shown, choosing among three setups by caseIndex.
 * LuckyWheelActivity does its own wiring, case 1 binds positive and negative for an edit dialog,
 * and every other value binds three buttons for a wall fragment item. owner and payload are cast
 * per case.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.click.DialogDismissListener;
import com.fenvolin.tools.databinding.DialogEditBinding;
import com.fenvolin.tools.fragment.WallFragment$2;

import java.util.HashMap;

public final class WallDialogShowListener implements DialogInterface.OnShowListener {
    public final int caseIndex;
    public final AlertDialog dialog;
    public final Object payload;
    public final Object owner;

    public WallDialogShowListener(Object owner, AlertDialog dialog, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.dialog = dialog;
        this.payload = payload;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int index = caseIndex;
        AlertDialog dialog = this.dialog;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (index) {
            case 0:
                ((LuckyWheelActivity) owner).setupDialogButtons(dialog, (DialogEditBinding) payload, dialogInterface);
                return;
            case 1:
                {
                    // This is the branch the three-argument constructor always selects, with the
                    // edit binding as payload and the context as owner.
                    DialogEditBinding binding = (DialogEditBinding) payload;
                    Context context = (Context) owner;
                    View button = dialog.getButton(-1);
                    View button1 = dialog.getButton(-2);
                    button.setOnClickListener(new DialogActionListener(binding, dialog, context, 11));
                    button1.setOnClickListener(new DialogCancelListener(dialog, 1));
                    return;
                }
            default:
                {
                    WallFragment$2 listener = (WallFragment$2) owner;
                    HashMap map = (HashMap) payload;
                    // getClass is called only so a null owner fails here.
                    listener.getClass();
                    View button = dialog.getButton(-1);
                    View button1 = dialog.getButton(-2);
                    View button2 = dialog.getButton(-3);
                    // -1, -2 and -3 are the positive, negative and neutral button ids; only the
                    // positive listener gets the owner and map, while the other two act on the
                    // dialog alone.
                    button.setOnClickListener(new ItemActionClickDispatcher(listener, map, dialog, 6));
                    button1.setOnClickListener(new DialogNegativeListener(dialog, 2));
                    button2.setOnClickListener(new DialogDismissListener(dialog, 2));
                    return;
                }
        }
    }

    /**
     * Fixes caseIndex at 1, so a listener built this way always takes the context-and-binding
     * branch.
     */
    public WallDialogShowListener(AlertDialog dialog, DialogEditBinding binding, Context context) {
        this.caseIndex = 1;
        this.dialog = dialog;
        this.payload = binding;
        this.owner = context;
    }
}
