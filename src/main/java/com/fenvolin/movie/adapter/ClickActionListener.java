/*
 * Routes a click by its stored action id. Id 0 goes to the hot list's more-button handler, and any
 * other id skips to the next track through the music notification's media session controller.
 */
package com.fenvolin.movie.adapter;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {

    // 0: 更多按钮；其它: 下一首
    public final int actionId;

    public ClickActionListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                MovieHotAdapter.onNewGoClick(v);
                return;
            default:
                com.fenvolin.music.notification.MusicNotification.getInstance().mediaSession.getController().getTransportControls().skipToNext();
                return;
        }
    }
}
