/*
 * Maps animation progress from a sub-range onto a value range.
 */
package mapping;

import com.google.android.material.animation.AnimationUtils;

/**
 * Maps a value linearly from one range onto another.
 */
public final class RangeMapper {
    /** The value between from and to that fraction takes between fromFraction and toFraction (clamped). */
    public static float map(float from, float to, float fromFraction, float toFraction, float fraction) {
        // Example: map(0, 100, 0.2f, 0.6f, 0.4f) gives 50, since 0.4 is halfway from 0.2 to 0.6; a
        // fraction below 0.2 gives 0 and one above 0.6 gives 100.
        return AnimationUtils.lerp(from, to, fromFraction, toFraction, fraction);
    }
}
