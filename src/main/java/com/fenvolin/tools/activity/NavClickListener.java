package com.fenvolin.tools.activity;

import android.view.View;

/** A toolbar's back button: the same listener as SiteClickListener, whose kind 6 serves CgwActivity. */
public final class NavClickListener implements View.OnClickListener {
    private final SiteClickListener listener;

    public NavClickListener(int kind, Object target) {
        listener = new SiteClickListener(kind, target);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
