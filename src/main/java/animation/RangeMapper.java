/*
 * Shares one linear interpolator, exposed both as a LinearInterpolator and as the general
 * TimeInterpolator type.
 */
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

public final class RangeMapper {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator INTERPOLATOR = LINEAR;
}
