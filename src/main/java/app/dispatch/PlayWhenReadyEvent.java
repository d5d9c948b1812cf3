/*
 * Delivers a play-when-ready change to one Player.Listener, pairing the owner's current flag with
 * the stored int, which onPlayWhenReadyChanged takes as its reason.
 */
package app.dispatch;

import com.google.android.exoplayer2.Player;

public final class PlayWhenReadyEvent implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public final PlaybackInfo owner;
    public final int playWhenReady;

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj)
                .onPlayWhenReadyChanged(this.owner.playWhenReady, this.playWhenReady);
    }

    public PlayWhenReadyEvent(PlaybackInfo owner, int playWhenReady) {
        this.owner = owner;
        this.playWhenReady = playWhenReady;
    }
}
