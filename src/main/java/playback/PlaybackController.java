/*
 * Mutable state shared by the code that loads the stream. scheduleUpdate marks preparation as done
 * at most once and only after a seek map has been set.
 */
package playback;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.SeekMap;

/**
 * State of a progressively loaded stream (ExoPlayer keeps its ProgressiveMediaPeriod to its
 * package): the seek map in use, the duration, whether the stream is live, and the listener told
 * when these change.
 */
public class PlaybackController {
    /** Stream headers; while set, a placeholder seek map replaces the real one. */
    public Object current;
    /**
     * The seek map in use; it must be non-null before scheduleUpdate can take effect.
     */
    public SeekMap timeline;
    /**
     * Starts as C.TIME_UNSET until the duration is known.
     */
    public long durationUs = C.TIME_UNSET;
    /** The stream's length is known. */
    public boolean prepared;
    /** Live: no known length and no duration. */
    public boolean ended;
    /** Data type of the loads: C.DATA_TYPE_MEDIA, or C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE when live. */
    public int state = C.DATA_TYPE_MEDIA;
    public PlaybackListener listener;
    /** Preparation has been finished once. */
    public boolean scheduled;

    /** Finishes preparation once a seek map is known; later calls do nothing. */
    public void scheduleUpdate() {
        // Calling this while timeline is null leaves scheduled false, so a later call after the
        // seek map arrives still finishes preparation.
        if (!scheduled && timeline != null) {
            scheduled = true;
        }
    }
}
