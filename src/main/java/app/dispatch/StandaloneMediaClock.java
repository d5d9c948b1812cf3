/*
 * Acts as a media clock that reads position from its own standalone clock while usingLocalClock is
 * true, as the constructor sets it, and from slaveClock otherwise. Playback parameters come from
 * slaveClock when one is set, else from the local clock.
 */
package app.dispatch;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Renderer;

public final class StandaloneMediaClock implements com.google.android.exoplayer2.util.MediaClock {
    public final ClockSource clockSource;
    public final com.google.android.exoplayer2.util.StandaloneMediaClock localClock;
    @Nullable
    public com.google.android.exoplayer2.util.MediaClock slaveClock;
    public boolean started;
    public boolean usingLocalClock;

    @Nullable
    public Renderer playbackParameters;

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        // The null check alone picks the source, so a set slave clock wins whatever
        // usingLocalClock holds.
        com.google.android.exoplayer2.util.MediaClock slaveClock = this.slaveClock;
        return slaveClock != null ? slaveClock.getPlaybackParameters() : this.localClock.getPlaybackParameters();
    }

    @Override
    public final long getPositionUs() {
        long timeUs;
        if (this.usingLocalClock) {
            timeUs = this.localClock.getPositionUs();
        } else {
            com.google.android.exoplayer2.util.MediaClock slaveClock = this.slaveClock;
            timeUs = slaveClock.getPositionUs();
        }
        return timeUs;
    }

    public StandaloneMediaClock(ClockSource clock, com.google.android.exoplayer2.util.Clock playbackParameters) {
        this.clockSource = clock;
        this.localClock = new com.google.android.exoplayer2.util.StandaloneMediaClock(playbackParameters);
        this.usingLocalClock = true;
    }


    /**
     * A slave clock may not take the requested parameters exactly, so its resulting parameters are
     * read back and copied to the local clock. Both clocks then report the same values.
     */
    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        com.google.android.exoplayer2.util.MediaClock slaveClock = this.slaveClock;
        if (slaveClock != null) {
            slaveClock.setPlaybackParameters(playbackParameters);
            playbackParameters = this.slaveClock.getPlaybackParameters();
        }
        this.localClock.setPlaybackParameters(playbackParameters);
    }

    public interface ClockSource {
    }
}
