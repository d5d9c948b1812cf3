/*
 * Sends a click to one of three drawer popups, chosen by mode, and hands it the five text views in
 * order plus the clicked view. The drawer's real class must match the mode, or the cast in onClick
 * throws ClassCastException.
 */
package com.fenvolin.tools.activity;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class FastSlowSpeedFillClickListener implements View.OnClickListener {
    /**
     * 0 selects PlayerActivity's drawer, 1 VideoParseActivity.CustomDrawerPopupView, and any other
     * value, negatives included, VideoParseActivity.CustomDrawerPopupView1.
     */
    public final int mode;
    public final DrawerPopupView drawer;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    /**
     * Mode is the last argument but is stored first; the five views keep their argument order all
     * the way to the handler.
     */
    public FastSlowSpeedFillClickListener(DrawerPopupView drawer, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, int mode) {
        this.mode = mode;
        this.drawer = drawer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((PlayerActivity.CustomDrawerPopupView) this.drawer).selectSpeed1_25x(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                return;
            case 1:
                ((VideoParseActivity.CustomDrawerPopupView) this.drawer).applySpeed0_75(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                return;
            default:
                ((VideoParseActivity.CustomDrawerPopupView1) this.drawer).applyScaleMatchParent(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                return;
        }
    }
}
