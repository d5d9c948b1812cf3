package app.dispatch;

import androidx.annotation.Nullable;

/**
 * Reads time from slaveClock when one is set, otherwise from localClock.
 */
public final class StandaloneMediaClock implements util.MediaClock {
    public final ClockSource clockSource;
    public final util.StandaloneClock localClock;
    @Nullable
    public util.MediaClock slaveClock;
    public boolean started;
    public boolean usingLocalClock;

    @Nullable
    public Renderer playbackParameters;

    @Override
    public final PlaybackParameters getPositionUs() {
        util.MediaClock slaveClock = this.slaveClock;
        // A null slaveClock falls back to the parameters held by localClock.
        return slaveClock != null ? slaveClock.getPositionUs() : this.localClock.playbackParameters;
    }

    @Override
    public final long getCurrentTimeUs() {
        long timeUs;
        // Until usingLocalClock is cleared, slaveClock is not read here, so it may stay null.
        if (this.usingLocalClock) {
            timeUs = this.localClock.getCurrentTimeUs();
        } else {
            util.MediaClock slaveClock = this.slaveClock;
            // Reached only when usingLocalClock is false, so slaveClock must be non-null by then.
            timeUs = slaveClock.getCurrentTimeUs();
        }
        return timeUs;
    }

    public StandaloneMediaClock(ClockSource clock, util.Clock playbackParameters) {
        this.clockSource = clock;
        this.localClock = new util.StandaloneClock(playbackParameters);
        // Starts on the local clock because no slaveClock exists yet.
        this.usingLocalClock = true;
    }


    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        util.MediaClock slaveClock = this.slaveClock;
        if (slaveClock != null) {
            slaveClock.setPlaybackParameters(playbackParameters);
            // Takes back what slaveClock reports, so localClock mirrors any value slaveClock
            // adjusted.
            playbackParameters = this.slaveClock.getPositionUs();
        }
        this.localClock.setPlaybackParameters(playbackParameters);
    }

    public interface ClockSource {
    }
}
