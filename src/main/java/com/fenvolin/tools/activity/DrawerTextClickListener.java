/*
 * Routes a click on a drawer option to one of three handlers, picked by the index fixed at
 * construction. onClick casts the stored drawer to the drawer class that handler belongs to, then
 * passes all five labels and the clicked view along unchanged.
 */
package com.fenvolin.tools.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

/** Forwards a drawer option click, with the option labels, to the handler selected by {@code index}. */
public final class DrawerTextClickListener implements View.OnClickListener {
    public final int index;
    public final DrawerPopupView drawer;
    public final TextView labelOne, labelTwo, labelThree, labelFour, labelFive;

    public DrawerTextClickListener(DrawerPopupView drawerPopupView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int i) {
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
        // The drawer given to the constructor must be the class cast for its index, or the cast
        // throws ClassCastException. Any index other than 0 or 1 takes the default branch.
        switch (this.index) {
            case 0:
                ((PlayerActivity.CustomDrawerPopupView) drawer).selectSpeed1_5x(labelOne, labelTwo, labelThree, labelFour, labelFive, view);
                return;
            case 1:
                ((VideoParseActivity.CustomDrawerPopupView) drawer).applySpeed1_0(labelOne, labelTwo, labelThree, labelFour, labelFive, view);
                return;
            default:
                ((VideoParseActivity.CustomDrawerPopupView1) drawer).applyScaleCenterCrop(labelOne, labelTwo, labelThree, labelFour, labelFive, view);
                return;
        }
    }
}
