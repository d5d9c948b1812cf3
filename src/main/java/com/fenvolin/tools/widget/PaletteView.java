/*
 * Collects each touch stroke as a Path smoothed with quadratic curves, draws it live into an
 * offscreen ARGB bitmap and shows that bitmap in onDraw. When the finger lifts, the path is stored
 * with a copy of the current paint. This lets redraw rebuild the bitmap from drawingList after the
 * screen moves steps between the lists. The buffer is made on the first move, at the view's size
 * then, and the mode decides whether the paint adds colour or clears pixels.
 */
package com.fenvolin.tools.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Drawing board: finger strokes are drawn into a buffer bitmap and kept as steps, so the screen
 * can undo (drawingList to removedList), redo and clear. The eraser clears pixels of the buffer.
 */
public class PaletteView extends View {

    public enum Mode {
        DRAW, ERASER
    }

    /** One finished stroke with the paint it was drawn with. */
    public static final class DrawStep {
        public final Path path;
        public final Paint paint;

        public DrawStep(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public ArrayList<DrawStep> drawingList;
    public ArrayList<DrawStep> removedList;
    /** True while there is something the eraser can remove. */
    public boolean hasDrawing;
    public Bitmap bufferBitmap;
    private Canvas bufferCanvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Path path;
    private float lastX, lastY;
    private Mode mode = Mode.DRAW;
    /**
     * Both widths are kept in pixels; setMode switches the paint between them.
     */
    private float penSize, eraserSize;

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        penSize = 6 * density;
        eraserSize = 20 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(penSize);
        paint.setColor(Color.BLACK);
        // The screen saves the board from the drawing cache.
        setDrawingCacheEnabled(true);
    }

    public void setMode(Mode mode) {
        if (mode == this.mode) {
            return;
        }
        this.mode = mode;
        if (mode == Mode.DRAW) {
            paint.setXfermode(null);
            paint.setStrokeWidth(penSize);
        } else {
            // CLEAR makes the stroke turn buffer pixels transparent instead of painting over them.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(eraserSize);
        }
    }

    /** Pen width in dp. */
    public void setPenRawSize(int size) {
        penSize = size * getResources().getDisplayMetrics().density;
        // In eraser mode only the stored size changes; the paint picks it up when setMode switches
        // back to DRAW.
        if (mode == Mode.DRAW) {
            paint.setStrokeWidth(penSize);
        }
    }

    public void setPenColor(int color) {
        // The colour stays on the paint in both modes, but CLEAR ignores it while erasing.
        paint.setColor(color);
    }

    /** Draws all kept steps again into a cleared buffer. */
    public void redraw() {
        // Without a buffer nothing has been drawn yet, so there is nothing to rebuild.
        if (bufferBitmap == null) {
            return;
        }
        bufferBitmap.eraseColor(Color.TRANSPARENT);
        // Steps replay in order, erasures included, because eraser strokes are stored with their
        // CLEAR paint too.
        if (drawingList != null) {
            for (DrawStep step : drawingList) {
                bufferCanvas.drawPath(step.path, step.paint);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bufferBitmap != null) {
            canvas.drawBitmap(bufferBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                path = new Path();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (path == null) {
                    break;
                }
                // Curves through the previous point to the midpoint between it and the new one,
                // which smooths the line; from (0,0) to (10,4) the segment ends at (5,2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                if (bufferBitmap == null) {
                    // The buffer is created on the first move, so a tap with no move before it
                    // leaves the buffer null and records nothing.
                    bufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    bufferCanvas = new Canvas(bufferBitmap);
                }
                // Erasing before any pen stroke is finished draws nothing and, at ACTION_UP,
                // stores nothing.
                if (mode == Mode.ERASER && !hasDrawing) {
                    break;
                }
                bufferCanvas.drawPath(path, paint);
                invalidate();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (path != null && bufferBitmap != null && (mode == Mode.DRAW || hasDrawing)) {
                    if (drawingList == null) {
                        drawingList = new ArrayList<>(20);
                    }
                    // The paint is copied so later colour, width or mode changes do not alter this
                    // step on redraw.
                    drawingList.add(new DrawStep(path, new Paint(paint)));
                    if (mode == Mode.DRAW) {
                        // Only pen strokes set the flag and nothing here clears it, so the eraser
                        // stays active even after everything is erased.
                        hasDrawing = true;
                    }
                    // A new stroke ends the redo history.
                    if (removedList != null) {
                        removedList.clear();
                    }
                }
                // Dropping the path makes any later MOVE without a new DOWN do nothing.
                path = null;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
