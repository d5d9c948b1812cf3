/*
 * Draws the text once per animation frame, moving it left by speed pixels each time, and starts it
 * again at the right edge once it has fully left the view. New text restarts it from the right
 * edge; colour and size changes keep the current position.
 */
package com.fenvolin.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The LED sign: one line of text that scrolls from right to left and starts over, at a speed in
 * pixels per frame.
 */
public class MarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    private float speed = 1;
    private float offset;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 48, getResources().getDisplayMetrics()));
    }

    public void setContent(String text) {
        content = text == null ? "" : text;
        offset = 0;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextSpeed(float pixelsPerFrame) {
        speed = pixelsPerFrame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = paint.measureText(content);
        float x = getWidth() - offset;
        // Example: with a 1080 px view and 500 px of text, the restart happens once offset passes
        // 1580, when the text's right end crosses the left edge.
        if (x + width < 0) {
            offset = 0;
            x = getWidth();
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so this baseline centres the glyphs vertically in the view.
        canvas.drawText(content, x, (getHeight() - metrics.ascent - metrics.descent) / 2, paint);
        offset += speed;
        // The next frame is always scheduled, so the view keeps redrawing for as long as it is
        // drawn.
        postInvalidateOnAnimation();
    }
}
