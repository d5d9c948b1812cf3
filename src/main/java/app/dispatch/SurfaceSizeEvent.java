/*
 * Carries a surface width and height and, when a ListenerSet invokes it, passes both unchanged to
 * a Player.Listener's onSurfaceSizeChanged.
 */
package app.dispatch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SurfaceSizeEvent
        implements
        ListenerSet.Event {

    public final int width;
    public final int height;

    public SurfaceSizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onSurfaceSizeChanged(width, height);
    }
}
