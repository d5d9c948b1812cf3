/*
 * Serves two roles depending on the interface it is called through. As a ListenerSet event it
 * forwards one of two player notifications; as a pixel filter it writes grayscale pixels into the
 * int array held in target.
 */
package app.dispatch;

import android.graphics.Color;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

public final class GrayscaleFilter implements com.google.android.exoplayer2.util.ListenerSet.Event, com.fenvolin.tools.utils.ImageFilter.PixelFilter {
    public final int tag;
    public final Object target;
    public final int stride;


    @Override
    public final void invoke(Object obj) {
        // Tag 0 sends a media item transition with stride as its reason. Any other tag treats
        // target as an EventTime and passes stride to onValueChanged.
        switch (this.tag) {
            case 0: {
                MediaItem item = (MediaItem) this.target;
                int reason = this.stride;
                ((Player.Listener) obj).onMediaItemTransition(item, reason);
                break;
            }
            default: {
                listener.AnalyticsListener.EventTime
                        trackSelections = (listener.AnalyticsListener.EventTime) this.target;
                ((listener.AnalyticsListener) obj).onValueChanged(trackSelections, this.stride);
            }
        }
    }

    @Override
    public final void writePixel(int x, int y, int alpha, int red, int green, int blue) {
        int[] pixels = (int[]) this.target;
        // An unweighted average: red 200, green 100 and blue 30 give 330 / 3 = 110. The index is
        // row-major, so stride must be at least the row width.
        int gray = (red + green + blue) / 3;
        int index = y * this.stride + x;
        pixels[index] = Color.argb(alpha, gray, gray, gray);
    }

    public GrayscaleFilter(int tag, int stride, Object target) {
        this.tag = stride;
        this.target = target;
        this.stride = tag;
    }
}
