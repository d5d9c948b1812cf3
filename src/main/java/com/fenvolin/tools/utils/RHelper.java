/*
 * frame only forwards the view and radius to CommonUtils.setOutlineRadius.
 */
package com.fenvolin.tools.utils;

import android.view.View;

public final class RHelper {
    /** The tool screens' content styling, as CommonUtils.setOutlineRadius. */
    public static void frame(View view, int radius) {
        CommonUtils.setOutlineRadius(view, radius);
    }
}
