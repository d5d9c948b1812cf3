/*
 * Moves subscribing onto the scheduler, so the source's setup work runs there and subscribe
 * returns at once.
 */
package operators;

import java.util.concurrent.TimeUnit;

import observers.CallbackObserver;
import reactive.EventStream;
import reactive.ThreadScheduler;

/** Subscribes to the source on the scheduler. */
public final class SubscribeOnStream<T> extends EventStream<T> {
    private final EventStream<T> source;
    private final ThreadScheduler scheduler;

    public SubscribeOnStream(EventStream<T> source, ThreadScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(CallbackObserver<T> observer) {
        // Events then arrive on whatever thread the source emits on; put ObserveOnStream after
        // this to move delivery as well.
        scheduler.schedule(() -> source.subscribe(observer), 0, TimeUnit.MILLISECONDS);
    }
}
