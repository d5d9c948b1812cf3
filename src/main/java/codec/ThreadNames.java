/*
 * Builds a thread label by appending the track type's name to a prefix. Any type other than audio
 * or video gets its number instead, so prefix "X" with type 5 gives "XUnknown(5)".
 */
package codec;

import com.google.android.exoplayer2.C;

/** Names a codec thread after its track type, e.g. prefix + "Video". */
public final class ThreadNames {
    public static String format(int trackType, String prefix) {
        StringBuilder label = new StringBuilder(prefix);
        if (trackType == C.TRACK_TYPE_AUDIO) {
            label.append("Audio");
        } else if (trackType == C.TRACK_TYPE_VIDEO) {
            label.append("Video");
        } else {
            label.append("Unknown(").append(trackType).append(")");
        }
        return label.toString();
    }
}
