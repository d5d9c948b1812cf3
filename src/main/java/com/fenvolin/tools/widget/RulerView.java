/*
 * Draws horizontal ticks down the view's height, each running from the left edge out to a fraction
 * of a quarter of the width, and labels the whole-unit ticks. A new RulerTickIterator is built
 * from the Scale on every draw, so a change of unit or calibration only needs an invalidate.
 */
package com.fenvolin.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;

/**
 * On-screen ruler along the left edge: ticks every millimetre (unit 1) or quarter inch (unit 0),
 * numbered at each whole unit. Real size comes from the screen's density, scaled by the user's
 * calibration.
 */
public class RulerView extends View {
    public static final float CM_PER_INCH = 2.54f;

    /** Unit and scale of the ruler; its ticks come from RulerTickIterator. */
    public static final class Scale {
        public int unit;
        public float pixelsPerInch;

        /** One tick: its value in units, its distance from the start in px, its length. */
        public static final class Tick {
            public float value;
            public int position;
            public float lengthRatio;
        }
    }

    private final Scale scale = new Scale();
    private final float dpi;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the vertical density, since the ruler runs along the view's height.
        dpi = getResources().getDisplayMetrics().ydpi;
        scale.pixelsPerInch = dpi;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** 0 inch, 1 centimetre. */
    public void setUnitType(int unit) {
        scale.unit = unit;
        invalidate();
    }

    /**
     * Calibration: how many centimetres the screen shows for one inch of the display's nominal
     * density; 2.54 keeps the density as reported.
     */
    public void setPixelsPerUnit(float cmPerInch) {
        // Example: if one nominal inch measures 2.8 cm, pixelsPerInch becomes dpi × 0.907,
        // shrinking every tick to match. A zero value makes the scale infinite.
        scale.pixelsPerInch = dpi * CM_PER_INCH / cmPerInch;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Full-length ticks reach a quarter of the view's width.
        float maxLength = getWidth() / 4f;
        Iterator ticks = new RulerTickIterator(scale, getHeight());
        while (ticks.hasNext()) {
            Scale.Tick tick = (Scale.Tick) ticks.next();
            float length = maxLength * tick.lengthRatio;
            canvas.drawLine(0, tick.position, length, tick.position, paint);
            // Only full-length ticks past zero get a number, rounded to an integer; the start tick
            // stays blank.
            if (tick.lengthRatio == 1.0f && tick.value > 0) {
                // The label sits half a text size right of the tick and a third of one lower,
                // which roughly centres the digits on the line.
                canvas.drawText(String.valueOf(Math.round(tick.value)), length + paint.getTextSize() / 2, tick.position + paint.getTextSize() / 3, paint);
            }
        }
    }
}
