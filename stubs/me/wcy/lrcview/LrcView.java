// A small stand-in for LrcView (LrcView library), written from this app's calls: a view that reads
// LRC lyrics ("[mm:ss.xx]line", several time tags a line allowed) and draws the line sung at the
// time given to updateTime in the middle, the lines around it fainter above and below.
package me.wcy.lrcview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends View {
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d{1,3}))?]");
    private final TreeMap<Long, String> lines = new TreeMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Long current;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void loadLrc(String lrc) {
        lines.clear();
        current = null;
        for (String line : lrc == null ? new String[0] : lrc.split("\r?\n")) {
            Matcher m = TIME_TAG.matcher(line);
            int end = 0;
            List<Long> times = new ArrayList<>();
            while (m.find() && m.start() == end) {
                String fraction = m.group(3) == null ? "0" : (m.group(3) + "00").substring(0, 3);
                times.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + Long.parseLong(fraction));
                end = m.end();
            }
            for (Long time : times) {
                lines.put(time, line.substring(end).trim());
            }
        }
        invalidate();
    }

    /** Shows the line sung at the given time (ms). */
    public void updateTime(long time) {
        Long line = lines.floorKey(time);
        if (line != null && !line.equals(current)) {
            current = line;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lines.isEmpty()) {
            return;
        }
        Long middle = current != null ? current : lines.firstKey();
        float step = paint.getFontSpacing() * 1.6f;
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        int alpha = paint.getAlpha();
        canvas.drawText(lines.get(middle), x, y, paint);
        paint.setAlpha(alpha / 2);
        float above = y;
        for (String text : lines.headMap(middle, false).descendingMap().values()) {
            if ((above -= step) < 0) {
                break;
            }
            canvas.drawText(text, x, above, paint);
        }
        float below = y;
        for (String text : lines.tailMap(middle, false).values()) {
            if ((below += step) > getHeight() + step) {
                break;
            }
            canvas.drawText(text, x, below, paint);
        }
        paint.setAlpha(alpha);
    }
}
