/*
 * A single-method interface; the duration arrives in microseconds.
 */
package playback;

/** Told when a progressive stream's duration, seekability or live state becomes known. */
public interface PlaybackListener {
    void onProgress(long durationUs, boolean isSeekable, boolean isLive);
}
