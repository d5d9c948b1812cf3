/*
 * Stores a popup, five text views and a case number. A click copies them into locals and calls one
 * popup method with all five views plus the clicked view.
 */
package com.fenvolin.tools.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

/**
 * Shared click handler for drawer popups. Index 0 expects a PlayerActivity.CustomDrawerPopupView1
 * and any other index a VideoParseActivity.CustomDrawerPopupView; the popup is cast without
 * checking, so a wrong pairing throws ClassCastException. The five text views are passed through
 * in constructor order.
 */
public final class WideRatioDoubleSpeedClickListener implements View.OnClickListener {
    public final int $switchIndex;
    public final DrawerPopupView popupView;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public final TextView fourthView;
    public final TextView fifthView;

    public WideRatioDoubleSpeedClickListener(DrawerPopupView drawerPopupView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int i) {
        // The index is fixed at construction, so the same instance always takes the same branch.
        this.$switchIndex = i;
        this.popupView = drawerPopupView;
        this.firstView = textView;
        this.secondView = textView2;
        this.thirdView = textView3;
        this.fourthView = textView4;
        this.fifthView = textView5;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$switchIndex;
        DrawerPopupView drawerPopupView = this.popupView;
        TextView textView = this.firstView;
        TextView textView2 = this.secondView;
        TextView textView3 = this.thirdView;
        TextView textView4 = this.fourthView;
        TextView textView5 = this.fifthView;
        switch (i) {
            case 0:
                ((PlayerActivity.CustomDrawerPopupView1) drawerPopupView).select16By9Ratio(textView, textView2, textView3, textView4, textView5, view);
                return;
            // Every nonzero index lands here and calls applySpeed2_0 on the video-parse screen's
            // drawer.
            default:
                ((VideoParseActivity.CustomDrawerPopupView) drawerPopupView).applySpeed2_0(textView, textView2, textView3, textView4, textView5, view);
                return;
        }
    }
}
