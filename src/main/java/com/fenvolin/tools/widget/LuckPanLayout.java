/*
 * Draws a red disc with eighteen ring lights behind the child views, then the pointer and start
 * circle over them, so the wheel child sits between the two layers. A ticker runnable is posted
 * delayTime ms after the view attaches and removed when it detaches. blinkState is read on each
 * draw and picks which half of the lights is white. The start button's enabled state, set through
 * setStartBtnEnable, also colours the pointer red or grey. The end listener is only stored here,
 * for others to fetch.
 */
package com.fenvolin.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame of the decision wheel: a ring of lights that blink every delayTime ms (PanTicker), the
 * RotatePan inside it and the pointer with the start button on top.
 */
public class LuckPanLayout extends FrameLayout {

    /** Told the chosen sector when a spin has ended. */
    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    public RotatePan rotatePan;
    public boolean blinkState;
    public int delayTime = 500;
    private AnimationEndListener animationEndListener;
    private final PanTicker ticker = new PanTicker(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call the disc and lights would never
        // appear.
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keeps the last RotatePan among the children; with none, rotatePan stays null and every
        // child counts as the start button.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                rotatePan = (RotatePan) getChildAt(i);
            }
        }
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    public AnimationEndListener getAnimationEndListener() {
        return animationEndListener;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** Enables or disables the start button (every child but the wheel). */
    public void setStartBtnEnable(boolean enable) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != rotatePan) {
                child.setEnabled(enable);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This first post uses the delayTime current at attach time.
        postDelayed(ticker, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the ticker before detaching keeps it from running on a view that is no longer
        // shown.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setColor(0xFFE53935);
        canvas.drawCircle(cx, cy, radius, paint);
        // 18 lights on the ring; every other one is lit, and blinking swaps them.
        float lightRadius = radius * 0.04f;
        float ring = radius * 0.925f;
        for (int i = 0; i < 18; i++) {
            double angle = Math.toRadians(i * 20);
            // With blinkState true, even lights are white and odd ones yellow; false swaps them.
            // Example: light 0, right of centre at 0°, is white only while blinkState is true.
            paint.setColor((i % 2 == 0) == blinkState ? Color.WHITE : 0xFFFFEB3B);
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)), cy + (float) (ring * Math.sin(angle)), lightRadius, paint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the pointer stays above the turning wheel.
        super.dispatchDraw(canvas);
        // Pointer on top of the wheel, pointing up from the start button.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float size = Math.min(cx, cy) * 0.18f;
        pointer.reset();
        // The tip is 1.8 sizes above the centre and the base spans one size across it; a 400 px
        // square view gives size 36 and a tip 64.8 px above centre.
        pointer.moveTo(cx, cy - size * 1.8f);
        pointer.lineTo(cx - size * 0.5f, cy);
        pointer.lineTo(cx + size * 0.5f, cy);
        pointer.close();
        // The colour comes from the button's enabled state at draw time.
        paint.setColor(isEnabledStart() ? 0xFFE53935 : Color.GRAY);
        canvas.drawPath(pointer, paint);
        canvas.drawCircle(cx, cy, size, paint);
    }

    private boolean isEnabledStart() {
        // Reads only the first child that is not the wheel, the same set setStartBtnEnable
        // changes; with no such child the button counts as enabled.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != rotatePan) {
                return getChildAt(i).isEnabled();
            }
        }
        return true;
    }
}
