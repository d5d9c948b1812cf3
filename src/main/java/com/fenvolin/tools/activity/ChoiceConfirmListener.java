package com.fenvolin.tools.activity;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The quality choice dialog's confirm button: the same listener as DownloadChoiceListener, which
 * downloads the checked quality.
 */
public final class ChoiceConfirmListener implements DialogInterface.OnClickListener {
    private final DownloadChoiceListener listener;

    public ChoiceConfirmListener(MusicSearchActivity$1 owner, ArrayList types, HashMap detail, String[] items) {
        listener = new DownloadChoiceListener(owner, types, detail, items);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, which);
    }
}
