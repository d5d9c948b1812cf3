/*
 * Flips the layout's blink flag, redraws it and reposts itself after delayTime ms, so once posted
 * it keeps ticking on the layout's handler.
 */
package com.fenvolin.tools.widget;

public final class PanTicker implements Runnable {

    public final LuckPanLayout layout;

    public PanTicker (LuckPanLayout layout) {
        this.layout = layout;
    }

    @Override public final void run () {
        layout.blinkState = !layout.blinkState;
        layout.invalidate();
        layout.postDelayed(this, layout.delayTime);
    }
}
