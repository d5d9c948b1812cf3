/*
 * Holds the player card's play/pause click listener. Each click reads the MediaPlayer's own state,
 * so the button icon follows whatever the click just did, with no separate flag to keep in step.
 */
package com.fenvolin.tools.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.fenvolin.tools.R;

/** Click listeners of the music search screen's player card. */
public final class PlaybackListeners {

    /** Pauses the prepared track, or plays it again, and shows the matching icon. */
    public static final class PlayCardClickListener implements View.OnClickListener {
        public final MusicPrepareCallback owner;
        public final MediaPlayer player;

        public PlayCardClickListener(int kind, MusicPrepareCallback owner, MediaPlayer player) {
            this.owner = owner;
            this.player = player;
        }

        @Override
        public void onClick(View view) {
            // The branch comes from the player's live state, so any player that is not playing,
            // whether paused or never started, is started by the next click.
            if (player.isPlaying()) {
                player.pause();
                // The icon shows the action the next click will take: play while paused, pause
                // while playing.
                owner.activity.binding.play.setImageResource(R.drawable.icon_play);
            } else {
                player.start();
                owner.activity.binding.play.setImageResource(R.drawable.icon_pause);
            }
        }
    }
}
