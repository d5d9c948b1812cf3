/*
 * One shared, mutable RectF, so a write by any user is seen by all.
 */
package geometry;

import android.graphics.RectF;

public final class RectConstants {
    public static final RectF RECT = new RectF();
}
