/*
 * Runnable that, when run, passes the GameSearchActivity given at construction to its static
 * dispatchSetupResultList; the kind argument is never stored, so it cannot change the behaviour.
 */
package androidx.appcompat.app;

import com.fenvolin.tools.activity.GameSearchActivity;

/** Posted to the UI thread once the game search results are parsed: shows the list. */
public final class GameResultListTask implements Runnable {
    private final GameSearchActivity activity;

    /** Kind 8 is the only one. */
    public GameResultListTask(int kind, GameSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GameSearchActivity.dispatchSetupResultList(activity);
    }
}
