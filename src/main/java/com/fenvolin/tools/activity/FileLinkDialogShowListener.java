/*
 * Wires the buttons of a file-link dialog when it is shown, for either a sticker search item or
 * the video sniffing fragment. onShow casts target and extra according to kind. Every listener it
 * builds shares the same dialog and params map. The default path passes the dialog interface on to
 * the fragment's own setup method.
 */
package com.fenvolin.tools.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.MultiActionClickListener;
import com.fenvolin.tools.databinding.FragmentSniffVideoBinding;
import com.fenvolin.tools.fragment.SniffVideoFragment;

import java.util.HashMap;

/**
 * Wires the three dialog buttons once the dialog is shown. Before that, getButton can return null.
 */
public final class FileLinkDialogShowListener implements DialogInterface.OnShowListener {

    // Selects which owner sets up the dialog buttons
    public final int kind;
    public final Object target;
    public final AlertDialog dialog;
    public final HashMap params;
    public final Object extra;

    /**
     * Argument order differs from field order; target comes first, kind comes last.
     */
    public FileLinkDialogShowListener(Object t, AlertDialog ad, HashMap extras, Object e, int k) {
        kind = k;
        target = t;
        dialog = ad;
        params = extras;
        extra = e;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Every kind other than 0, negatives included, takes the default branch.
        switch (kind) {
            case 0:
                // Kind 0 needs target to be a StickerSearchActivity$2 and extra to be the dialog's
                // root View.
                StickerSearchActivity$2 owner = (StickerSearchActivity$2) target;
                View root = (View) extra;
                Button setBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE),
                        theBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE),
                        littleBtn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                // Each button gets its own listener, and all of them hold the same dialog and
                // params map; the trailing 6 and 4 are passed unchanged to those listener types.
                setBtn.setOnClickListener(new DialogActionListener(owner, dialog, params, 6));
                // This uses FileLinkDownloadListener's sticker constructor, so that listener
                // always runs its kind 0 branch, with root as the item view.
                theBtn.setOnClickListener(new FileLinkDownloadListener(root, dialog, owner, params));
                littleBtn.setOnClickListener(new MultiActionClickListener(owner, dialog, params, 4));
                break;
            // Any other kind hands off to SniffVideoFragment. Here extra must be that fragment's
            // binding.
            default:
                SniffVideoFragment.callSetupDialogButtons((SniffVideoFragment) target, dialog, params,
                        (FragmentSniffVideoBinding) extra, dialogInterface);
                break;
        }
    }
}
