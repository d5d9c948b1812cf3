package com.fenvolin.tools;

import android.view.View;

import java.io.Serializable;

/**
 * A download dialog's confirm button: the same listener as MultiActionClickListener, whose kind 6
 * (DownAdapter) the caller passes.
 */
public final class DialogActionListener implements View.OnClickListener {
    private final MultiActionClickListener listener;

    public DialogActionListener(Object owner, Object dialog, Serializable payload, int kind) {
        listener = new MultiActionClickListener(owner, dialog, payload, kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
