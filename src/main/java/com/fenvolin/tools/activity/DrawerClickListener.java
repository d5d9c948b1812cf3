/*
 * One listener class serves two drawer popups, chosen by the int given at construction. A value of
 * 0 forwards the clicked view and the five option views to the player drawer's default-ratio
 * handler. Any other value forwards them to the video-parse drawer's 1.5x speed handler.
 */
package com.fenvolin.tools.activity;

public final class DrawerClickListener implements android.view.View.OnClickListener {
    public final com.lxj.xpopup.core.DrawerPopupView popupView;
    public final android.widget.TextView firstOption;
    public final android.widget.TextView secondOption;
    public final android.widget.TextView thirdOption;
    public final android.widget.TextView fourthOption;
    public final android.widget.TextView fifthOption;
    /**
     * Picks the handler in onClick. The popup passed in must be the drawer type that matches this
     * value, otherwise the cast in onClick throws ClassCastException.
     */
    public final int switchingField;

    public DrawerClickListener(com.lxj.xpopup.core.DrawerPopupView drawerPopupView, android.widget.TextView textView, android.widget.TextView textView2, android.widget.TextView textView3, android.widget.TextView textView4, android.widget.TextView textView5, int i) {
        this.switchingField = i;
        this.popupView = drawerPopupView;
        this.firstOption = textView;
        this.secondOption = textView2;
        this.thirdOption = textView3;
        this.fourthOption = textView4;
        this.fifthOption = textView5;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.switchingField) {
            case 0:
                ((PlayerActivity.CustomDrawerPopupView1) this.popupView).selectDefaultRatio(this.firstOption, this.secondOption, this.thirdOption, this.fourthOption, this.fifthOption, view);
                return;
            default:
                ((VideoParseActivity.CustomDrawerPopupView) this.popupView).applySpeed1_5(this.firstOption, this.secondOption, this.thirdOption, this.fourthOption, this.fifthOption, view);
                return;
        }
    }
}
