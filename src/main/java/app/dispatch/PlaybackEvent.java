package app.dispatch;

import util.ListenerRegistry;

/**
 * kind 0 reports playback parameters; any other kind reports the loading flag.
 */
public final class PlaybackEvent implements ListenerRegistry.Event {

    public final int kind;
    public final PlaybackState state;

    public PlaybackEvent(PlaybackState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0: {
                ((PlayerController.Listener) listener).onPlaybackParametersChanged(this.state.playbackParameters);
                return;
            }
            default: {
                // Both loading callbacks get the same value, in this order.
                PlayerController.Listener playerListener = (PlayerController.Listener) listener;
                playerListener.onLoadingChanged(this.state.isLoading);
                playerListener.onIsLoadingChanged(this.state.isLoading);
                return;
            }
        }
    }
}
