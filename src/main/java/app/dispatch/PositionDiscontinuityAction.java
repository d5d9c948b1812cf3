/*
 * Reports one position discontinuity to a player listener through both callback forms, the
 * reason-only one and the one with old and new positions.
 */
package app.dispatch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

/** Reports a position discontinuity to a player listener, in both callback forms. */
public final class PositionDiscontinuityAction implements ListenerSet.Event {
    public final Player.PositionInfo first;
    public final int position2;
    public final Player.PositionInfo second;

    @Override
    public final void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        // The same reason int goes to both calls, and the reason-only form runs first, so a
        // listener that overrides both hears about the event twice.
        int i = this.position2;
        listener.onPositionDiscontinuity(i);
        listener.onPositionDiscontinuity(this.first, this.second, i);
    }

    /**
     * Argument order is old position, new position, then reason; the reason is stored in
     * position2.
     */
    public PositionDiscontinuityAction(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        this.position2 = i;
        this.first = positionInfo;
        this.second = positionInfo2;
    }
}
