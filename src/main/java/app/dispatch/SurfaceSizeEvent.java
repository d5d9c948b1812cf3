package app.dispatch;

import util.ListenerRegistry;

/**
 * Event that passes new surface dimensions to a player listener.
 */
public final class SurfaceSizeEvent
        implements
        ListenerRegistry.Event {

    public final int width;
    public final int height;

    public SurfaceSizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object listener) {
        ((PlayerController.Listener) listener).onSurfaceSizeChanged(width, height);
    }
}
