/*
 * Draws an edge as a straight line with a centred triangle whose size grows with interpolation.
 */
package com.fenvolin.tools.utils;

import android.content.res.Resources;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/** Edge of the translation card: a small triangle in the middle of the edge, 8 dp high. */
public final class ResourceCornerTreatment extends EdgeTreatment {
    private final float size;

    public ResourceCornerTreatment(Resources resources) {
        // 8 dp in pixels; for example, 16 px at density 2.
        size = 8 * resources.getDisplayMetrics().density;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        float s = size * interpolation;
        shapePath.lineTo(center - s, 0);
        // Negative y lies outside the shape, so the apex points outward. At interpolation 0 the
        // triangle flattens into the line.
        shapePath.lineTo(center, -s);
        shapePath.lineTo(center + s, 0);
        shapePath.lineTo(length, 0);
    }
}
