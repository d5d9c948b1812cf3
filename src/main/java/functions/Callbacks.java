/*
 * Provides shared callback instances that hold no state, so observers can reuse them instead of
 * making new ones.
 */
package functions;

import android.util.Log;

import rx.ValueConsumer;

/** Stock callbacks for an observer. */
public final class Callbacks {
    public static final DefaultErrorHandler DEFAULT_ERROR_HANDLER = new DefaultErrorHandler();
    public static final NoOpAction NO_OP_ACTION = new NoOpAction();

    /** Logs the error. */
    public static final class DefaultErrorHandler implements ValueConsumer {
        @Override
        public void accept(Object error) {
            // The value is cast to Throwable, so passing any other type throws ClassCastException
            // here.
            Log.w("EventStream", (Throwable) error);
        }
    }

    public static final class NoOpAction implements Runnable {
        @Override
        public void run() {
        }
    }
}
