/*
 * Draws a half-disc protractor that the user drags to pick an angle from 0 to 180, and shows that
 * angle as large text in a round badge. onDraw dims everything outside the half-disc, draws one
 * tick per degree with rotated labels every ten degrees, outlines the half-disc, and draws a
 * pointer from the centre to the last touch. onTouchEvent passes DOWN and MOVE positions to
 * setTouchPoint, which turns them into touchPoint and angle and then redraws. setTouchPoint reads
 * width, height, bottomOffset and radius, which onDraw sets, so touches only map correctly after
 * at least one draw.
 */
package com.fenvolin.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.yalantis.ucrop.R;

import theme.ThemeColors;

/**
 * 描述 自定义角度选择器
 */

public class CycleRulerView extends View {

    /**
     * 半径
     */
    public float radius;

    /**
     * 直径
     */
    public int width = 0;

    /**
     * View高度
     */
    public int height = 0;

    /**
     * 刻度长度
     */
    public float tickLength;

    /**
     * 刻度坐标圆半径底部padding(用于设置长圆角操作区)
     */
    public float bottomOffset;

    /**
     * 内圆点半径
     */
    public float innerRadius;

    /**
     * 外圆点
     */
    public float outerRadius;

    /**
     * 描边画笔宽度
     */
    public float strokeWidth;

    /**
     * 字体大小
     */
    public float tickTextSize;

    /**
     * 选中角度字体大小
     */
    public float angleTextSize;

    /**
     * 个位角度字体大小
     */
    public float smallTextSize;

    /**
     * 当前的角度
     */
    public int angle;

    /**
     * Pointer tip relative to the arc centre, always at distance radius. It stays null until the
     * first touch, and until then onDraw draws no pointer.
     */
    public Point touchPoint;

    public CycleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The service name comes from getString at runtime, and the result is cast to
        // WindowManager only to read the display metrics.
        WindowManager wm = (WindowManager) context.getSystemService(getString("3b0019141506"));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Every size is given in dp and converted to pixels for this display, so at density 2.0
        // the 15 dp tick becomes 30 px.
        tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                15, outMetrics);
        tickTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                11, outMetrics);
        innerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                46, outMetrics);

        outerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40, outMetrics);

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20, outMetrics);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, outMetrics);

        angleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40, outMetrics);

        smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20, outMetrics);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        /*
         * 初始化参数
         */
        width = getWidth();
        height = getHeight();

        /*
         * 半径为宽度的一半
         */
        radius = width / 2f;

        /*
         * 底部半圆区域
         */
        Paint spotPaint = new Paint();
        spotPaint.setColor(Color.WHITE);
        spotPaint.setAntiAlias(true);
        spotPaint.setStyle(Paint.Style.FILL);
        // Centres the half-disc vertically: the arc box is a width-sized square whose middle lies
        // at height - bottomOffset. With width 400 and height 600, bottomOffset is 200, the square
        // spans y 200..600, and its centre is at 400 = 600 - 200.
        bottomOffset = (height - width / 2f) / 2;
        RectF rectF = new RectF(0, bottomOffset, width, bottomOffset + width);
        // Sweeping 180° from 180° fills the upper half of the square, a white half-disc whose
        // straight edge runs through the centre.
        canvas.drawArc(rectF, 180, 180, true, spotPaint);

        /*
         * 截取灰色背景布局区
         */
        Paint clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // With SRC_OUT the translucent black (alpha 0x40, about 25%) only survives where nothing
        // was drawn yet, and the white half-disc area is cleared, so the result is a see-through
        // half-disc window in a dimmed backdrop.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(0x40000000);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRect(rect, clearPaint);

        /*
         * 保存状态， 并移动原点
         */
        canvas.save();
        // After this translation, all ruler coordinates are relative to the arc centre, the same
        // point setTouchPoint uses as (cx, cy).
        canvas.translate(width / 2, height - bottomOffset);

        /*
         * 画刻度
         */
        Paint tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(ThemeColors.getColor(getContext(), R.attr.colorPrimary, 2131035154));
        tickPaint.setStrokeWidth(2f);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(tickTextSize);
        textPaint.setColor(ThemeColors.getColor(getContext(), R.attr.colorPrimary, 2131035154));

        // Degrees 1 to 179 get ticks; 0 and 180 lie on the baseline, which the border arc already
        // draws.
        for (int i = 1; i < 180; i++) {
            Point point1 = polarToPoint(i, radius);
            float x1 = point1.x, y1 = point1.y;

            float radiusTick = radius - tickLength / 2;
            // Every tick starts on the rim and gets a length chosen here: half tickLength by
            // default, the full length plus a label on multiples of 10, and three quarters on
            // other multiples of 5. For example, 30 gets full length and "30", 45 gets 3/4, and 7
            // gets 1/2.
            if (i % 5 == 0) {
                if ((i & 1) == 0) {
                    radiusTick = radius - tickLength;
                    String text = String.valueOf(i);

                    // Labels sit inside the long ticks, with a further gap of 1.25 text sizes from
                    // their inner ends.
                    float tr = radius - tickLength - tickTextSize * 5 / 4;
                    Point point2 = polarToPoint(i, tr);

                    // degree2 is the tick's angle from vertical. The sin and cos terms split the
                    // measured text width into the vertical and horizontal parts of a segment
                    // tangent to the circle. At i = 90, degree2 is 0, so the segment is horizontal
                    // and as wide as the text.
                    double degree2 = Math.abs(90 - i);
                    double textWidth = textPaint.measureText(text);

                    // 计算出文字在角度斜线的占距离  Math.sin()
                    float textHeight = Math.abs((float) (Math.sin(degree2 / 180 * Math.PI) * textWidth));
                    float textWg = Math.abs((float) (Math.cos(degree2 / 180 * Math.PI) * textWidth));

                    // p2 and p are the two ends of that tangent segment, centred on the negated
                    // label point. The two branches flip the vertical offsets so the segment
                    // always runs in direction (sin i, -cos i) and the text reads clockwise around
                    // the arc.
                    Point p = new Point();
                    Point p2 = new Point();
                    if (i < 90) {
                        p.x = -point2.x + textWg / 2;
                        p.y = -point2.y - textHeight / 2;
                        p2.x = -point2.x - textWg / 2;
                        p2.y = -point2.y + textHeight / 2;
                    } else {
                        p.x = -point2.x + textWg / 2;
                        p.y = -point2.y + textHeight / 2;
                        p2.x = -point2.x - textWg / 2;
                        p2.y = -point2.y - textHeight / 2;
                    }

                    Path path = new Path();
                    path.moveTo(p2.x, p2.y);
                    path.lineTo(p.x, p.y);
                    // The path is exactly as long as the measured text, so the label fills it with
                    // zero offsets.
                    canvas.drawTextOnPath(text, path, 0, 0, textPaint);
                } else {
                    radiusTick = radius - tickLength * 3 / 4;
                }
            }

            Point point2 = polarToPoint(i, radiusTick);
            float x2 = point2.x, y2 = point2.y;

            // x坐标和y坐标都是取反面的
            canvas.drawLine(-x2, -y2, -x1, -y1, tickPaint);
        }

        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(ThemeColors.getColor(getContext(), R.attr.colorPrimary, 2131035154));
        borderPaint.setStrokeWidth(2f);
        borderPaint.setStyle(Paint.Style.STROKE);
        // height - 2 * bottomOffset always equals width / 2, so this box is the circle of radius
        // width / 2 around the origin. Drawing it with useCenter outlines the half-disc including
        // its baseline.
        RectF rectBorder = new RectF();
        rectBorder.left    = -width / 2f;
        rectBorder.top     = bottomOffset * 2 - height;
        rectBorder.right   = width / 2f;
        rectBorder.bottom  = height - bottomOffset * 2;
        canvas.drawArc(rectBorder, 180, 180, true, borderPaint);

        /*
         * 初始状态的直线刻度
         */
        canvas.drawLine(0, 0, 0, -tickLength, tickPaint);
        if (touchPoint != null) {
            canvas.drawLine(0, 0, touchPoint.x, touchPoint.y, tickPaint);
        }

        // Undoes the translation so the badge and angle text below use view coordinates.
        canvas.restore();

        /*
         * 提示字体的处理
         */

        String angle = String.valueOf(this.angle);
        String ten = String.valueOf(this.angle % 10);

        Paint textPaint1 = new Paint();
        textPaint1.setAntiAlias(true);
        textPaint1.setColor(Color.BLACK);
        textPaint1.setTextSize(angleTextSize);
        float textWidth1 = textPaint1.measureText(angle);
        Rect rect1 = new Rect();
        textPaint1.getTextBounds(angle, 0, angle.length(), rect1);

        Paint textPaintdpi = new Paint();
        textPaintdpi.setAntiAlias(true);
        textPaintdpi.setColor(0xFF666666);
        textPaintdpi.setTextSize(smallTextSize);
        textPaintdpi.measureText(ten);
        Rect rectdpi = new Rect();
        textPaintdpi.getTextBounds(ten, 0, ten.length(), rectdpi);

        /*
         * 拖动圆点
         */
        Paint circlePaint1 = new Paint();
        circlePaint1.setColor(Color.WHITE);
        circlePaint1.setAntiAlias(true);
        circlePaint1.setStyle(Paint.Style.FILL);
        Paint circlePaint2 = new Paint();
        circlePaint2.setAntiAlias(true);
        circlePaint2.setColor(0xFF999999);
        circlePaint2.setStyle(Paint.Style.STROKE);
        circlePaint2.setStrokeWidth(strokeWidth);
        // The badge centre sits at 3/5 of the height, using integer arithmetic, so with height 601
        // it is at y 360. Both circles are filled white first so the rings drawn next sit on an
        // opaque base.
        canvas.drawCircle(width / 2, height * 3 / 5, innerRadius, circlePaint1);
        canvas.drawCircle(width / 2, height * 3 / 5, outerRadius, circlePaint1);
        // 绘制圆环
        canvas.drawCircle(width / 2, height * 3 / 5, innerRadius, circlePaint2);
        circlePaint2.setColor(ThemeColors.getColor(getContext(), R.attr.colorPrimary, 2131035154));
        canvas.drawCircle(width / 2, height * 3 / 5, outerRadius, circlePaint2);
        circlePaint2.setColor(0xFF757575);
        // Centred horizontally by the measured width. The baseline is placed half the glyph-bounds
        // height below the badge centre so the digits appear vertically centred.
        canvas.drawText(angle, width / 2 - textWidth1 / 2, height * 3 / 5 + rect1.height() / 2, textPaint1);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // DOWN and MOVE both go through setTouchPoint, so a tap and a drag update the pointer the
        // same way.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setTouchPoint(new Point(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
                setTouchPoint(new Point(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                event.getX();

                event.getY();
                break;
            default:
                break;
        }

        // Consuming every event, including DOWN, is what makes the view receive the MOVE events of
        // the same gesture.
        return true;
    }

    public final void setTouchPoint(Point point) {
        // cx and cy are the arc centre in view coordinates and depend on the values the last
        // onDraw stored.
        float cx = width / 2f;
        float cy = height - bottomOffset;
        // Touches below the baseline are moved onto it, which keeps distY at or below zero and the
        // angle within 0..180. The passed Point itself is changed.
        if (point.y > cy) {
            point.y = cy;
        }

        float distX = (point.x - cx);
        float distY = (point.y - cy);
        double distance = Math.sqrt(distX * distX + distY * distY);
        // Scaling the offset by radius / distance puts the pointer tip on the rim in the direction
        // of the finger, however near or far the touch was.
        touchPoint = new Point((float) (distX / distance * radius), (float) (distY / distance * radius));

        // 由触摸点相对圆心的位置计算角度
        double theta = Math.atan(distY / distX);
        // atan yields -90..90. A touch left of centre gives a ratio of 0 or more and maps
        // directly, so up-left at (-1, -1) gives 45. A touch right of centre gives a negative
        // value, which the next step shifts by 180, so (1, -1) gives -45 + 180 = 135.
        angle = (int) Math.round(theta / Math.PI * 180);

        // A touch exactly above the centre has distX 0, so the float division gives -Infinity,
        // atan gives -90, and this branch turns it into 90.
        if (distX >= 0) {
            angle += 180;
        }

        invalidate();
    }

    /**
     * 根据半径将角度转化成坐标值
     * 顺时针
     * oldangle:角度
     * r:  半径
     */
    public static Point polarToPoint(double oldangle, float r) {
        // Converts degrees to radians. Because screen y grows downward, increasing angles turn
        // clockwise; for example, polarToPoint(90, r) gives about (0, r), straight below the
        // origin.
        double angle = oldangle / 180 * Math.PI;
        float x = (float) (r * Math.cos(angle));
        float y = (float) (r * Math.sin(angle));
        return new Point(x, y);
    }

    /**
     * A mutable pair of floats. Callers such as setTouchPoint change its fields in place.
     */
    public static final class Point {
        public float x;
        public float y;
        public Point() {
        }
        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

        // 将十六进制串解码为字符串
        public static String decode(String hex) {
            // getBytes turns the hex into bytes, then each byte is replaced by a running XOR of
            // the previous result, the byte itself and a constant. The result is read as UTF-8.
            // Any exception, for example from empty input, is printed and an empty string is
            // returned.
            try {
                final byte[] bytes = getBytes(hex);
                byte k = (byte) (bytes[0] ^ 0x3b);
                bytes[0] = k;
                for (int i = 1; i < bytes.length; i++) {
                    k = (byte) (k ^ bytes[i] ^ 90);
                    bytes[i] = k;
                }
                return new String(bytes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public final String toString() {
            // Builds the text from x and y between three decoded literal pieces.
            return decode("607918") + x + decode("17560319") + y + decode("66");
        }
    }


    private static final String APES = "0123456789abcdef";

    /**
     * Each pair of lowercase hex digits becomes one byte, high digit first; with an odd length the
     * last character is ignored.
     */
    private static byte[] getBytes(String hex) {
        char[] chars = hex.toCharArray();
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (APES.indexOf(chars[2 * i]) << 4 | APES.indexOf(chars[2 * i + 1]));
        }
        return bytes;
    }

    // 将十六进制串解码为字符串
    private static String getString(String hex) {
        // Uses the same running-XOR scheme as Point.decode but with different constants, so
        // strings encoded for one cannot be read by the other.
        try {
            final byte[] bytes = getBytes(hex);
            byte k = (byte) (bytes[0] ^ 0x4c);
            bytes[0] = k;
            for (int i = 1; i < bytes.length; i++) {
                k = (byte) (k ^ bytes[i] ^ 30);
                bytes[i] = k;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
