package com.fenvolin.tools;

import android.view.View;

/**
 * The task dialog's neutral button: the same listener as ActivityClickListener, whose kind 3 opens
 * the task link in another app.
 */
public final class NeutralClickListener implements View.OnClickListener {
    private final ActivityClickListener listener;

    public NeutralClickListener(int kind, Object owner) {
        listener = new ActivityClickListener(kind, owner);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
