/*
 * Adapts three handler objects into an observer that falls silent after its first terminal event.
 * disposed is volatile because events and dispose can arrive from different threads.
 */
package observers;

import rx.ValueConsumer;

/** Hands each value to onNext, an error to onError, the end to onComplete; silent once disposed. */
public class CallbackObserver<T> {
    private final ValueConsumer onNext, onError;
    private final Runnable onComplete;
    private volatile boolean disposed;

    public CallbackObserver(ValueConsumer onNext, ValueConsumer onError, Runnable onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    public void onNext(T value) {
        if (disposed) return;
        try {
            // An exception from the handler becomes an error, which also disposes, so later values
            // are dropped.
            onNext.accept(value);
        } catch (RuntimeException e) {
            onError(e);
        }
    }

    public void onError(Throwable error) {
        if (disposed) return;
        // Set before the handler runs, so a second error or a completion raised inside it is
        // ignored; onComplete follows the same rule.
        disposed = true;
        onError.accept(error);
    }

    public void onComplete() {
        if (disposed) return;
        disposed = true;
        onComplete.run();
    }

    public void dispose() {
        // Only silences future calls; it does not stop the source.
        disposed = true;
    }
}
