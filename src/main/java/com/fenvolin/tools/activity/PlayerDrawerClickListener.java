/*
 * Routes a click on one of five drawer text options to a handler on the drawer popup. The handler
 * receives all five views plus the clicked view.
 */
package com.fenvolin.tools.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

/**
 * Same five text views as NormalSpeedCropOriginalClickListener, but with a different pair of handlers chosen by
 * kind.
 */
public final class PlayerDrawerClickListener implements View.OnClickListener {
    public final DrawerPopupView drawerView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final int kind;

    @Override
    public final void onClick(View view) {
        DrawerPopupView drawer = this.drawerView;
        // Kind 0 treats the drawer as PlayerActivity.CustomDrawerPopupView1, and every other value
        // treats it as VideoParseActivity.CustomDrawerPopupView1. The drawer must match kind or
        // the cast fails.
        switch (kind) {
            case 0:
                ((PlayerActivity.CustomDrawerPopupView1) drawer).selectOriginalRatio(firstText, secondText, thirdText, fourthText, fifthText, view);
                break;

            default:
                ((VideoParseActivity.CustomDrawerPopupView1) drawer).applyScaleDefault(firstText, secondText, thirdText, fourthText, fifthText, view);
        }

    }

    /**
     * Each instance is bound for good to one drawer, its five views and one kind.
     */
    public PlayerDrawerClickListener(DrawerPopupView drawerPopupView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int i) {
        this.kind = i;
        this.drawerView = drawerPopupView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
    }
}
