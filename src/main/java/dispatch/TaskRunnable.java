/*
 * Wraps the hand-off of a search page's html to GameSearchActivity in a Runnable, so it can be
 * posted to another thread.
 */
package dispatch;

import com.fenvolin.tools.activity.GameSearchActivity;

/**
 * Background task picked by kind; its only caller passes kind 9 with a GameSearchActivity and the
 * page html, which it parses into the result list off the UI thread.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Not read by run; only target and text are used.
     */
    public final int kind;
    public final Object target;
    public final String text;

    public TaskRunnable(int kind, Object target, String text) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        // target must be a GameSearchActivity, or the cast throws ClassCastException on the thread
        // that runs this.
        GameSearchActivity.dispatchParseSearchResults((GameSearchActivity) this.target, this.text);
    }
}
