/*
 * Forwards a click on one of five drawer option rows to the popup that owns them, choosing the
 * popup class and its method by kind. The drawer and the five option TextViews are fixed at
 * construction. At click time the drawer is cast to PlayerActivity's speed or crop popup, or to
 * VideoParseActivity's scale popup, and all five views plus the clicked one are passed on.
 */
package com.fenvolin.tools.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

/**
 * One listener class for three drawer options; kind selects the handler, and the drawer must be
 * the popup type that kind expects.
 */
public final class NormalSpeedCropOriginalClickListener implements View.OnClickListener {
    public final DrawerPopupView drawerView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    /**
     * Fixed per instance: 0 targets the speed popup, 1 the crop popup, and anything else the scale
     * popup.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        DrawerPopupView drawer = this.drawerView;
        switch (kind) {
            case 0:
                // All five text views are passed so the handler can update every option's look,
                // not just the one clicked.
                ((PlayerActivity.CustomDrawerPopupView) drawer).selectSpeed1x(firstText, secondText, thirdText, fourthText, fifthText, view);
                break;
            case 1:
                ((PlayerActivity.CustomDrawerPopupView1) drawer).selectCropRatio(firstText, secondText, thirdText, fourthText, fifthText, view);
                break;

            default:
                // Any kind other than 0 or 1 is sent to VideoParseActivity's popup, and the cast
                // fails if the drawer is of another type.
                ((VideoParseActivity.CustomDrawerPopupView1) drawer).applyScaleOriginal(firstText, secondText, thirdText, fourthText, fifthText, view);
                break;
        }
    }

    /**
     * The caller must pass a drawer whose class matches kind; a mismatch only shows up as a
     * ClassCastException on the first click.
     */
    public NormalSpeedCropOriginalClickListener(DrawerPopupView drawerPopupView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int i) {
        this.kind = i;
        this.drawerView = drawerPopupView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
    }
}
