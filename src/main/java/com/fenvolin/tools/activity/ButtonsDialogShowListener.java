/*
 * Wires click listeners onto an AlertDialog's buttons once the dialog is shown, and the integer
 * kind fixed at construction picks the wiring. The first constructor accepts any kind from its
 * caller, and branches 0 to 3 expect an owner object plus a HashMap of URL parameters. The second
 * constructor fixes kind 4 with an edit binding and a Context, and the third fixes kind 5 with a
 * callback and an HTML result string. Because target and extra are typed Object, each branch casts
 * them back, so a kind paired with the wrong objects fails with ClassCastException in onShow.
 */
package com.fenvolin.tools.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;

import com.fenvolin.tools.DialogDismissClickListener;
import com.fenvolin.tools.click.DialogButtonListener;
import com.fenvolin.tools.databinding.DialogEditBinding;
import com.fenvolin.tools.fragment.ResultDialogCallback;
import com.fenvolin.tools.utils.CommonUtils;

import java.util.HashMap;

import listeners.HiddenToolClickListener;
import listeners.ShareClickListener;

public final class ButtonsDialogShowListener implements DialogInterface.OnShowListener {

    // Selects which owner sets up the dialog buttons
    public final int kind;
    /**
     * AlertDialog creates its buttons when it is shown, which is why getButton is called in onShow
     * rather than at construction.
     */
    public final AlertDialog dialog;
    /**
     * Holds the owner, binding or callback that the chosen branch casts back. Its real type
     * depends on kind.
     */
    public final Object target;
    /**
     * Holds a HashMap, Context or String depending on kind. It is stored as Object so that one
     * class serves every branch.
     */
    public final Object extra;

    /**
     * The extras map goes into extra, so k must select a branch that reads extra as a HashMap.
     */
    public ButtonsDialogShowListener(Object t, AlertDialog ad, HashMap extras, int k) {
        kind = k;
        target = t;
        dialog = ad;
        extra = extras;
    }

    public ButtonsDialogShowListener(AlertDialog ad, DialogEditBinding binding, Context context) {
        kind = 4;
        dialog = ad;
        target = binding;
        extra = context;
    }

    /**
     * Kind 5 has no case of its own and is handled by the default branch, as is any value outside
     * 0 to 4.
     */
    public ButtonsDialogShowListener(ResultDialogCallback r, String result, AlertDialog d2) {
        kind = 5;
        target = r;
        extra = result;
        dialog = d2;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                AvatarTwoActivity$2 owner = (AvatarTwoActivity$2) target;
                HashMap urlParams = (HashMap) extra;
                // Kinds 0, 1 and 3 share one pattern: positive goes to DialogClickDispatcher,
                // negative to HiddenToolClickListener and neutral to DialogActionListener, all
                // with the same owner and map. Only the trailing numbers differ per owner.
                Button setW = dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                        theoneW = dialog.getButton(AlertDialog.BUTTON_NEGATIVE),
                        theonelittleW = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                setW.setOnClickListener(new DialogClickDispatcher(owner, dialog, urlParams, 1));
                theoneW.setOnClickListener(new HiddenToolClickListener(owner, dialog, urlParams, 2));
                theonelittleW.setOnClickListener(new DialogActionListener(owner, dialog, urlParams, 1));
                break;
            case 1:
                SgameImageActivity$1 owner2 = (SgameImageActivity$1) target;
                HashMap urlParams2 = (HashMap) extra;
                Button setW2 = dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                        theoneW2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE),
                        theonelittleW2 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                setW2.setOnClickListener(new DialogClickDispatcher(owner2, dialog, urlParams2, 4));
                theoneW2.setOnClickListener(new HiddenToolClickListener(owner2, dialog, urlParams2, 5));
                theonelittleW2.setOnClickListener(new DialogActionListener(owner2, dialog, urlParams2, 4));
                break;
            case 2:
                StickerSearchActivity$1 owner3 = (StickerSearchActivity$1) target;
                HashMap urlParams3 = (HashMap) extra;
                Button setW3 = dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                        theoneW3 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE),
                        theonelittleW3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                setW3.setOnClickListener(new DialogClickDispatcher(owner3, dialog, urlParams3, 6));
                // Kind 2 differs from the others: only the positive button receives the owner and
                // parameters, while the negative and neutral buttons get listeners built from the
                // dialog and a number alone.
                theoneW3.setOnClickListener(new DialogClickListener(dialog, 0));
                theonelittleW3.setOnClickListener(new DialogDismissClickListener(dialog, 3));
                break;
            case 3:
                WallpaperTwoActivity$3 owner4 = (WallpaperTwoActivity$3) target;
                HashMap urlParams4 = (HashMap) extra;
                Button setW4 = dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                        theoneW4 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE),
                        theonelittleW4 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                setW4.setOnClickListener(new DialogClickDispatcher(owner4, dialog, urlParams4, 8));
                theoneW4.setOnClickListener(new HiddenToolClickListener(owner4, dialog, urlParams4, 10));
                theonelittleW4.setOnClickListener(new DialogActionListener(owner4, dialog, urlParams4, 9));
                break;
            case 4:
                DialogEditBinding binding = (DialogEditBinding) target;
                Context context = (Context) extra;
                // Kind 4 wires only the positive and negative buttons. A neutral button, if the
                // dialog has one, is left untouched.
                Button setW5 = dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                        theoneW5 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                setW5.setOnClickListener(new ShareClickListener(binding, dialog, context, 8));
                theoneW5.setOnClickListener(new DialogButtonListener(dialog, 0));
                break;
            default:
                ResultDialogCallback r = (ResultDialogCallback) target;
                String html = (String) extra;
                // Cuts the section of html between two markers, passes it through substringBetween
                // again with a third marker and an empty end string, then splits on that same
                // third marker. The first piece labels the positive button, and the whole array
                // goes to its listener.
                String[] strArr = CommonUtils.substringBetween(CommonUtils.substringBetween(html, ResultDialogCallback.decryptString("2d050a5c8b0d6232045109287d04294ced42160a5c"),
                        ResultDialogCallback.decryptString("2d420b480353421a5c4e19")), ResultDialogCallback.decryptString("2d015406"), "").split(ResultDialogCallback.decryptString("2d015406"));
                Button btn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                Button btnd = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // The label is the trimmed text between two markers inside the first piece,
                // rendered as compact HTML so that tags become styling rather than literal text.
                btnd.setText(HtmlCompat.fromHtml(CommonUtils.substringBetween(strArr[0], ResultDialogCallback.decryptString("654442445340184e2c6c5f5c5e54184d"),
                        ResultDialogCallback.decryptString("2d421f0e")).trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                // The neutral button gets a listener holding only the dialog. The positive button
                // gets the callback and every split piece.
                btn.setOnClickListener(new DialogCloseButtonListener(dialog, 4));
                btnd.setOnClickListener(new HiddenToolClickListener(r, dialog, strArr, 14));
                break;
        }
    }
}
