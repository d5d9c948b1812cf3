/*
 * Draws a spirit-level display: a fixed outer ring and a stroked circle around a centre point,
 * plus a filled dot at currentPoint when one is set. The constructor reads sizes and colours from
 * styled attributes and builds three paints from them. onMeasure then sets the centre, and onDraw
 * reads the centre and currentPoint. When the dot is within one pixel of the centre on both axes,
 * the circle and dot switch to activeColor and the vibrator is pulsed.
 */
package com.fenvolin.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.fenvolin.tools.R;

/**
 * Spirit level view that draws a bubble against a centred target.
 */
public class LevelView extends View {
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint outerRingPaint;

    // 指针的半径
    public float pointRadius;

    // 填充色
    public int fillColor;
    // 圆圈的描边色
    public int strokeColor;
    // 外环的描边色
    public int outerRingColor;
    // 指针水平或竖直时的颜色
    public int activeColor;
    // 圆圈半径
    public float bubbleRadius = 0;
    // 圆圈的描边长度
    public float strokeWidth;
    // 外环的宽度
    public float outerStrokeWidth;
    // 圆圈外环圆的半径
    public float outerRadius;

    public Vibrator vibrator;

    /**
     * Both start at -90 and are only returned by the getters below; no shown code changes them.
     */
    public double pitchAngle = -90;
    public double rollAngle = -90;

    /**
     * Set from outside the view; while it is null, no dot is drawn and the active state can never
     * trigger.
     */
    public PointF currentPoint;
    public final PointF centerPoint = new PointF();

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by styleable index, and each default is the field's current value,
        // so an unset attribute leaves 0.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LevelView, 0, 0);
        outerRingColor = a.getColor(2, outerRingColor);
        fillColor = a.getColor(0, fillColor);
        strokeColor = a.getColor(7, strokeColor);
        activeColor = a.getColor(5, activeColor);
        bubbleRadius = a.getDimension(8, bubbleRadius);
        pointRadius = a.getDimension(1, pointRadius);
        strokeWidth = a.getDimension(6, strokeWidth);
        outerStrokeWidth = a.getDimension(4, outerStrokeWidth);
        outerRadius = a.getDimension(3, outerRadius);
        a.recycle();

        // The paints are built after the attributes are read so that they pick up the styled
        // colours and widths. Only the ring paint keeps its colour, because onDraw resets the
        // other two on every frame.
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        outerRingPaint = new Paint();
        outerRingPaint.setColor(outerRingColor);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(outerStrokeWidth);
        outerRingPaint.setAntiAlias(true);

        // The service name comes from decode; an empty result from a failed decode would be passed
        // on unchanged.
        vibrator = (Vibrator) getContext().getSystemService(decode("6a15011a191f1117"));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minWidth = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int minHeight = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
        int realSize = Math.min(minWidth, minHeight);
        // The centre is half the smaller of the two values built from the incoming specs, so it
        // lies on the square's diagonal.
        centerPoint.set(realSize / 2, realSize / 2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The test is per axis, not by distance: with the centre at (100,100), a dot at (100.5,
        // 99.4) is active, but one at (101, 100) is not.
        boolean isActive = currentPoint != null
                && Math.abs(currentPoint.x - centerPoint.x) < 1 && Math.abs(currentPoint.y - centerPoint.y) < 1;
        int strokeColor = isActive ? activeColor : this.strokeColor;
        int fillColor = isActive ? activeColor : this.fillColor;
        if (isActive) {
            // This runs on every frame drawn while the dot is active, so repeated redraws give
            // repeated 10 ms pulses.
            vibrator.vibrate(10L);
        }
        fillPaint.setColor(fillColor);
        strokePaint.setColor(strokeColor);
        canvas.drawCircle(centerPoint.x, centerPoint.y, outerRadius, outerRingPaint);
        canvas.drawCircle(centerPoint.x, centerPoint.y, bubbleRadius, strokePaint);
        if (currentPoint != null) {
            canvas.drawCircle(currentPoint.x, currentPoint.y, pointRadius, fillPaint);
        }
    }

    public double getPitchAngle() {
        return pitchAngle;
    }

    public double getRollAngle() {
        return rollAngle;
    }

    public final boolean isOutsideCircle(PointF point, float radius) {
        float dx = point.x - centerPoint.x;
        float dy = centerPoint.y - point.y;
        // Squared distances avoid a square root. With the centre at (50,50), a point (53,54) and
        // radius 5, the result is 9+16-25=0, which is not greater than 0, so a point on the edge
        // counts as inside.
        return dy * dy + dx * dx - radius * radius > 0.0F;
    }

    /**
     * Turns the first 16 hex characters into 8 bytes. The first byte is XORed with m, and each
     * later byte with the byte before it (already changed) and k. The bytes are then read as
     * UTF-8. A shorter key throws, and the empty string is returned instead.
     */
    private static String decode(String key) {
        String result = "";
        try {
            byte[] data = new byte[8];

            char[] chars = key.toCharArray();
            for (int i = 0; i < 8; i++) {
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef"
                        .indexOf(chars[i * 2 + 1]));
            }

            byte m = 0x1c;
            byte k = 10;

            data[0] ^= m;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= data[i - 1] ^ k;
            }
            result = new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
