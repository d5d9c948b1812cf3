/*
 * Notifies player listeners of a playback state change, choosing by kind between a
 * playback-parameters report and a loading report.
 */
package app.dispatch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackEvent implements ListenerSet.Event {

    public final int kind;
    public final PlaybackInfo state;

    public PlaybackEvent(PlaybackInfo state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0: {
                ((Player.Listener) listener).onPlaybackParametersChanged(this.state.playbackParameters);
                return;
            }
            // Any kind other than 0 sends the same isLoading value to both loading callbacks, so
            // listeners that override either one are notified.
            default: {
                Player.Listener playerListener = (Player.Listener) listener;
                playerListener.onLoadingChanged(this.state.isLoading);
                playerListener.onIsLoadingChanged(this.state.isLoading);
                return;
            }
        }
    }
}
