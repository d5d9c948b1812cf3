/*
 * setPointerDecibel clamps a reading and animates pointerDb toward it over 100 ms, redrawing on
 * each frame. onDraw uses pointerDb for the arc and pointer but decibel for the number, so the
 * digits change at once while the pointer swings.
 */
package com.fenvolin.tools.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Dial of the sound meter: a 270 degree scale from 0 to 120 dB with a pointer that swings to each
 * new reading, and the reading in the middle.
 */
public class CompassServantView extends View {
    private static final int MAX_DB = 120;

    /** Told when the pointer has come to rest. */
    public interface ServantListener {
        void onServantStop(CompassServantView view);
    }

    public ServantListener animationEndListener;
    /**
     * Where the pointer is drawn now; it lags behind decibel while a swing runs.
     */
    private float pointerDb;
    private int decibel;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CompassServantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setServantListener(ServantListener listener) {
        animationEndListener = listener;
    }

    /** Swings the pointer to the given level in dB (clamped to the scale). */
    public void setPointerDecibel(int db) {
        // For example, 150 becomes 120 and -5 becomes 0.
        decibel = Math.max(0, Math.min(MAX_DB, db));
        if (animator != null) {
            // A running swing is cancelled so two animators never drive pointerDb at once, and the
            // new one starts from wherever the pointer stopped.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(pointerDb, decibel);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            pointerDb = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new CompassAnimatorListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 80% of the smaller half-size leaves a margin for the stroke.
        float radius = Math.min(cx, cy) * 0.8f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * density);
        paint.setColor(Color.LTGRAY);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Canvas angles start at three o'clock and run clockwise, so 135 is lower left and a
        // 270-degree sweep ends lower right, leaving the gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(pointerDb > 85 ? 0xFFE53935 : 0xFF43A047);
        // The sweep is proportional, so 60 dB gives 135 degrees; the arc turns red above 85 dB.
        canvas.drawArc(oval, 135, 270 * pointerDb / MAX_DB, false, paint);
        // A tick every 10 dB, numbered every 20.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        for (int db = 0; db <= MAX_DB; db += 10) {
            // For example, 60 dB maps to 135 + 135 = 270 degrees, which points straight up.
            double a = Math.toRadians(135 + 270.0 * db / MAX_DB);
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            float inner = radius - 14 * density;
            canvas.drawLine(cx + cos * inner, cy + sin * inner, cx + cos * (radius - 6 * density), cy + sin * (radius - 6 * density), paint);
            if (db % 20 == 0) {
                float r = radius - 28 * density;
                // Labels sit 28 dp inside the arc, and the 4 dp drop roughly centres the text on
                // its point.
                canvas.drawText(String.valueOf(db), cx + cos * r, cy + sin * r + 4 * density, paint);
            }
        }
        double a = Math.toRadians(135 + 270.0 * pointerDb / MAX_DB);
        // The pointer stops 36 dp short of the arc, inside the labels.
        float length = radius - 36 * density;
        paint.setColor(0xFFE53935);
        paint.setStrokeWidth(4 * density);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * length, cy + (float) Math.sin(a) * length, paint);
        canvas.drawCircle(cx, cy, 8 * density, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(40 * density);
        // Text alignment is still CENTER from the ticks, so the reading is centred on cx in the
        // gap below the middle.
        canvas.drawText(String.valueOf(decibel), cx, cy + radius * 0.6f, paint);
    }
}
