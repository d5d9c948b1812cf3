/*
 * Example: end 10, start 4, fraction 0.5 and offset 4 give (10 - 4) * 0.5 + 4 = 7.
 */
package androidx.appcompat.graphics.drawable;

/** Outlined interpolation: (end - start) * fraction + offset. */
public final class LerpOutline {
    public static float lerp(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
