/*
 * Provides the scheduler that delivers work on the UI thread.
 */
package mainthread;

import android.os.Handler;
import android.os.Looper;

import reactive.ThreadScheduler;

public final class MainSchedulers {
    /** The main (UI) thread. */
    public static final ThreadScheduler MAIN = (task, delay, unit) ->
            new Handler(Looper.getMainLooper()).postDelayed(task, unit.toMillis(delay));
}
