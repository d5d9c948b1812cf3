/*
 * Maps a CornerFamily value to a new corner treatment object.
 */
package shape;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

public final class CornerUtils {
    // Corner treatment of a CornerFamily: ROUNDED or CUT.
    public static CornerTreatment createCorner(int cornerFamily) {
        // Every value other than CUT, unknown ones included, gives a rounded corner; each call
        // returns a new instance.
        return cornerFamily == CornerFamily.CUT ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }
}
