package com.fenvolin.tools.activity;

import android.view.View;

/** A snackbar action: the same listener as SwitchClickListener2, whose kind 1 serves GameSearchActivity. */
public final class StaticClickListener implements View.OnClickListener {
    private final SwitchClickListener2 listener;

    public StaticClickListener(int kind) {
        listener = new SwitchClickListener2(kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
