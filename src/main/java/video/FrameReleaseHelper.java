/*
 * Holds vsync timing values and declares the listener for display changes. Both timings start as
 * C.TIME_UNSET and are public for the code that measures the display. Values in ns.
 */
package video;

import android.view.Display;

import com.google.android.exoplayer2.C;

/**
 * Vsync timing of the default display, used to time video frame releases; ExoPlayer's
 * VideoFrameReleaseHelper keeps these members private.
 */
public class FrameReleaseHelper {
    /** Vsync period and the release offset within it, in ns; C.TIME_UNSET while unknown. */
    public long vsyncDurationNs = C.TIME_UNSET;
    /**
     * Like vsyncDurationNs, stays C.TIME_UNSET until the display has been read.
     */
    public long vsyncOffsetNs = C.TIME_UNSET;

    public interface DisplayHelper {
        /** Told when the default display changes, or null when it cannot be queried. */
        interface Listener {
            /**
             * display may be null, so implementations must handle a missing display.
             */
            void updateReleaseTimeFromDisplay(Display display);
        }
    }
}
