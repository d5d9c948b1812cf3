package com.fenvolin.tools.activity;

import android.view.View;

/**
 * The translation input's end icon: the same listener as ActivityClickListener2, whose kind 1
 * pastes and translates.
 */
public final class ActionClickListener implements View.OnClickListener {
    private final ActivityClickListener2 listener;

    public ActionClickListener(int kind, Object target) {
        listener = new ActivityClickListener2(kind, target);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
