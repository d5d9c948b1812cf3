/*
 * Subclasses supply subscribe. observeOn wraps this stream together with a scheduler in an
 * ObserveOnStream.
 */
package reactive;

import observers.CallbackObserver;
import operators.ObserveOnStream;

/** A source of values that an observer subscribes to. */
public abstract class EventStream<T> {
    public abstract void subscribe(CallbackObserver<T> observer);

    /** The same values, delivered on the scheduler. */
    public ObserveOnStream<T> observeOn(ThreadScheduler scheduler) {
        return new ObserveOnStream<>(this, scheduler);
    }
}
