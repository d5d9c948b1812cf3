/*
 * Routes a click on a drawer option to one of two handlers, picked by the index fixed at
 * construction. It casts the stored drawer to that handler's drawer class and passes the five
 * labels and the clicked view along.
 */
package com.fenvolin.tools.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

/** Forwards a drawer option click, with the option labels, to the handler selected by {@code index}. */
public final class DrawerViewClickListener implements View.OnClickListener {
    public final int index;
    public final DrawerPopupView drawer;
    public final TextView labelOne, labelTwo, labelThree, labelFour, labelFive;

    public DrawerViewClickListener(DrawerPopupView drawerPopupView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int i) {
        this.index = i;
        this.drawer = drawerPopupView;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.labelFour = textView4;
        this.labelFive = textView5;
    }

    @Override
    public void onClick(View view) {
        // Index 0 needs a PlayerActivity drawer. Every other index, negative ones included, falls
        // to the VideoParseActivity branch, so a mismatched drawer throws ClassCastException.
        switch (this.index) {
            case 0:
                ((PlayerActivity.CustomDrawerPopupView) drawer).selectSpeed2x(labelOne, labelTwo, labelThree, labelFour, labelFive, view);
                return;
            default:
                ((VideoParseActivity.CustomDrawerPopupView) drawer).applySpeed1_25(labelOne, labelTwo, labelThree, labelFour, labelFive, view);
                return;
        }
    }
}
