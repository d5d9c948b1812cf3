/*
 * Passes a corner family number to shape.CornerUtils.createCorner and returns the Material corner
 * treatment it builds.
 */
package corners;

import com.google.android.material.shape.CornerTreatment;

public final class CornerUtils {
    public static CornerTreatment getCornerFamily(int cornerFamily) {
        return shape.CornerUtils.createCorner(cornerFamily);
    }
}
