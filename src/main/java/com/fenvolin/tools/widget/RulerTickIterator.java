/*
 * Walks the ticks of a ruler scale, filling one reused Tick with the value, pixel position and
 * length ratio of tick number index. hasNext() computes the same pixel position and stops once it
 * passes limit. Unit 0 advances a quarter inch per tick, using pixelsPerInch; unit 1 advances 0.1
 * per tick, using pixelsPerInch divided by CM_PER_INCH.
 */
package com.fenvolin.tools.widget;

import java.util.Iterator;

public final class RulerTickIterator implements Iterator {

    public final RulerView.Scale ruler;

    public final int limit;

    public int index;

    /**
     * The same object is returned by every next() call, so a caller must read a tick before asking
     * for the next one.
     */
    public final RulerView.Scale.Tick tick;

    public RulerTickIterator (RulerView.Scale ruler, int limit) {
        this.ruler = ruler;
        this.limit = limit;
        this.index = 0;
        this.tick = new RulerView.Scale.Tick();
    }

    @Override public boolean hasNext () {

        float interval;

        // unit 0: quarter-inch steps, unit 1: millimetre steps
        if (ruler.unit == 0) {
            interval = 0.25F * index;
        } else if (ruler.unit == 1) {
            interval = 0.1F * index;
        } else {
            interval = 0;
        }

        float space;
        if (ruler.unit == 0) {
            space = ruler.pixelsPerInch;
        } else if (ruler.unit == 1) {
            space = (float) ruler.pixelsPerInch / RulerView.CM_PER_INCH;
        } else {
            space = 0;
        }

        space *= interval;
        // E.g. unit 0 with 160 px per inch: index 5 gives 0.25 * 5 * 160 = 200 px, so hasNext is
        // false whenever limit is below 200.
        if ((int) space > limit) {
            return false;
        } else {
            return true;
        }
    }

    @Override public Object next () {

        float distance = 0;

        float interval;

        if (ruler.unit == 0) {
            interval = 0.25F * index;
        } else if (ruler.unit == 1) {
            interval = 0.1F * index;
        } else {
            interval = 0;
        }
        tick.value = interval;

        if (ruler.unit == 0) {
            interval = 0.25F * index;
        } else if (ruler.unit == 1) {
            interval = 0.1F * index;
        } else {
            interval = 0;
        }

        float space;
        if (ruler.unit == 0) {
            space = ruler.pixelsPerInch;
        } else if (ruler.unit == 1) {
            space = (float) ruler.pixelsPerInch / RulerView.CM_PER_INCH;
        } else {
            space = 0;
        }
        tick.position = (int)(space * interval);

        // Unit 0: whole inches (index a multiple of 4) get ratio 1.0, half inches 0.75, quarter
        // inches 0.5. Unit 1: every tenth tick 1.0, every fifth 0.75, the rest 0.5; other units
        // keep 0.
        if (ruler.unit == 0) {
            if (index % 4 != 0) {
                if (index % 2 == 0) {
                    distance = 0.75F;
                } else {
                    distance = 0.5F;
                }
            } else {
                distance = 1.0F;
            }
        } else if (ruler.unit == 1) {
            if (index % 10 != 0) {
                if (index % 5 == 0) {
                    distance = 0.75F;
                } else {
                    distance = 0.5F;
                }
            } else {
                distance = 1.0F;
            }
        }
        tick.lengthRatio = distance;

        // Advancing only after filling the tick means the first call returns the tick at position
        // 0.
        index++;
        return tick;
    }

    @Override public void remove () {
    }
}
