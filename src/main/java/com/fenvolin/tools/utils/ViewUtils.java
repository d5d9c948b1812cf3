/*
 * applyStyle only forwards the view and radius to CommonUtils.setOutlineRadius.
 */
package com.fenvolin.tools.utils;

import android.view.View;

public final class ViewUtils {
    /** The tool screens' content styling, as CommonUtils.setOutlineRadius. */
    public static void applyStyle(View view, int radius) {
        CommonUtils.setOutlineRadius(view, radius);
    }
}
