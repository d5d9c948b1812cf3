/*
 * Draws one sector per name around the view's centre in two alternating colours, writes each name
 * along its sector's arc and rotates the whole drawing by currentAngle. setNames works out sector
 * size in whole degrees, and the last sector takes the remainder so the circle always closes.
 */
package com.fenvolin.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * The wheel of the decision screen: one sector per name, turned by currentAngle (degrees), which
 * the spin animation sets. The sector under the pointer is worked out when the spin ends.
 */
public class RotatePan extends View {
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF7043};

    public int currentAngle;
    public int sectorCount = 1;
    public int sectorAngle = 360;
    /** Half a sector, so a spin ends in the middle of one. */
    public int sectorOffset = 180;
    private ArrayList<String> names = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path arc = new Path();

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
        // An empty list still gives one sector covering the full circle, with no label.
        sectorCount = Math.max(1, names.size());
        // This is integer division: seven names give 51° sectors and a 25° offset.
        sectorAngle = 360 / sectorCount;
        sectorOffset = sectorAngle / 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves room for the lit ring that LuckPanLayout draws around the wheel.
        float radius = Math.min(cx, cy) * 0.85f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.save();
        canvas.rotate(currentAngle, cx, cy);
        // Sector 0 starts at the pointer (the top), so a turn of k sectors and a half puts one's middle under it.
        float start = -90;
        for (int i = 0; i < sectorCount; i++) {
            // With an odd count, the first and last sectors share a colour.
            paint.setColor(COLORS[i % 2]);
            // The last sweep runs on to 270°, a full turn from -90; with seven names it starts at
            // 216 and sweeps 54° instead of 51°.
            float sweep = i == sectorCount - 1 ? 270 - start : sectorAngle;
            canvas.drawArc(oval, start, sweep, true, paint);
            if (i < names.size()) {
                String name = names.get(i);
                arc.reset();
                arc.addArc(oval, start, sweep);
                float textWidth = textPaint.measureText(name);
                // Arc length of the sector's rim: π × radius × sweep / 180.
                float arcLength = (float) (Math.PI * radius * sweep / 180);
                // Centres the name along the arc and moves it a fifth of the radius in from the
                // rim.
                canvas.drawTextOnPath(name, arc, (arcLength - textWidth) / 2, radius / 5, textPaint);
            }
            start += sectorAngle;
        }
        canvas.restore();
    }
}
