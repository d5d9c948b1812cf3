/*
 * Wires the buttons of an AlertDialog once it is shown, with caseIndex picking one of seven
 * setups. target and extra are untyped, and each branch casts them to what its case expects, so
 * caseIndex must match the objects passed in. Listeners set through setOnClickListener replace the
 * button's built-in handling.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.common.AbsEntity;
import com.fenvolin.tools.adapter.DownAdapter;
import com.fenvolin.tools.click.DialogDismissListener;
import com.fenvolin.tools.click.UrlInputClickListener;
import com.fenvolin.tools.databinding.DialogEditBinding;
import com.fenvolin.tools.hide.chiguawang.Cgw1Activity;

import java.util.HashMap;

public final class DialogEditShowListener implements DialogInterface.OnShowListener {
    public final int caseIndex;
    public final AlertDialog dialog;
    public final Object target;
    public final Object extra;

    public DialogEditShowListener(AlertDialog dialog, Object target, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int index = caseIndex;
        AlertDialog dialog = this.dialog;
        Object extra = this.extra;
        Object target = this.target;
        switch (index) {
            case 0:
                {
                    AvatarTwoActivity$3 owner = (AvatarTwoActivity$3) target;
                    HashMap map = (HashMap) extra;
                    // The discarded getClass call only forces a NullPointerException here if
                    // target is null.
                    owner.getClass();
                    // -1, -2 and -3 are the positive, negative and neutral button ids, so each of
                    // the three buttons gets its own listener sharing owner, dialog and map.
                    View button = dialog.getButton(-1);
                    View button1 = dialog.getButton(-2);
                    View button2 = dialog.getButton(-3);
                    button.setOnClickListener(new DialogActionListener(owner, dialog, map, 0));
                    button1.setOnClickListener(new ItemActionClickDispatcher(owner, map, dialog, 0));
                    button2.setOnClickListener(new com.fenvolin.tools.MultiActionClickListener(owner, dialog, map, 1));
                    return;
                }
            case 1:
                FirstActivity.setupDialogButtons(dialogInterface, dialog, (FirstActivity) target, (String[]) extra);
                return;
            case 2:
                {
                    WallpaperTwoActivity$5 owner = (WallpaperTwoActivity$5) target;
                    HashMap map = (HashMap) extra;
                    owner.getClass();
                    View button = dialog.getButton(-1);
                    View button1 = dialog.getButton(-2);
                    View button2 = dialog.getButton(-3);
                    // The trailing integer picks each listener's own behaviour, so this case
                    // reuses the same three listener types as case 0 with tags 8, 4 and 5 instead
                    // of 0, 0 and 1.
                    button.setOnClickListener(new DialogActionListener(owner, dialog, map, 8));
                    button1.setOnClickListener(new ItemActionClickDispatcher(owner, map, dialog, 4));
                    button2.setOnClickListener(new com.fenvolin.tools.MultiActionClickListener(owner, dialog, map, 5));
                    return;
                }
            case 3:
                DownAdapter.callOnDialogShow((DownAdapter) target, dialog, (AbsEntity) extra, dialogInterface);
                return;
            case 4:
                {
                    DialogEditBinding binding = (DialogEditBinding) target;
                    Context context = (Context) extra;
                    // Only positive and negative are wired in this case; the positive handler
                    // receives the edit binding and context, the negative one only the dialog.
                    View button = dialog.getButton(-1);
                    View button1 = dialog.getButton(-2);
                    button.setOnClickListener(new UrlInputClickListener(binding, dialog, context, 0));
                    button1.setOnClickListener(new DialogDismissListener(dialog, 0));
                    return;
                }
            case 5:
                Cgw1Activity.setupDialogButtons((Cgw1Activity) target, dialog, (DialogEditBinding) extra, dialogInterface);
                return;
            default:
                {
                    Context context = (Context) target;
                    String text = (String) extra;
                    View button = dialog.getButton(-1);
                    View button1 = dialog.getButton(-2);
                    // Reached for every caseIndex above 5 and for negatives; here target must be a
                    // Context and extra a String.
                    button.setOnClickListener(new DialogActionListener(dialog, context, text));
                    button1.setOnClickListener(new DialogCancelListener(dialog, 4));
                    return;
                }
        }
    }

    /**
     * Sets the same four fields as the other constructor, with target and dialog swapped in the
     * argument list; Java chooses between them by the static type of the first argument.
     */
    public DialogEditShowListener(Object target, AlertDialog dialog, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.dialog = dialog;
        this.extra = extra;
    }
}
