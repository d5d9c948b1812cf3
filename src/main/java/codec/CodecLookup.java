/*
 * Holds a pattern that captures the digits after an optional leading non-digit, and an interface
 * that scores one decoder.
 */
package codec;

import java.util.regex.Pattern;

/**
 * Ranks decoders for a format, as ExoPlayer's MediaCodecUtil does with its package-private
 * ScoreProvider.
 */
public interface CodecLookup {
    /** Profile numbers in codec strings, e.g. "1" in "hvc1.1.6.L93". */
    Pattern NAME_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    /** Scores one decoder; higher scores sort first. */
    interface ScoreProvider {
        int getScore(Object item);
    }
}
