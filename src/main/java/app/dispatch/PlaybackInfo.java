/*
 * Carries player state in public mutable fields without checks, so readers see whatever was last
 * assigned; the error and parameters stay null until set.
 */
package app.dispatch;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;

/**
 * The player state that the listener events here read; stands in for ExoPlayer's PlaybackInfo,
 * which is not visible outside its package.
 */
public final class PlaybackInfo {
    public int playbackState;
    public boolean playWhenReady;
    public boolean isLoading;
    public ExoPlaybackException playbackError;
    public PlaybackParameters playbackParameters;
}
