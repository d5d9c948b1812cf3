/*
 * Re-posts each event of the source onto the scheduler with zero delay, so the downstream observer
 * runs on the scheduler's thread. With MAIN, a main-looper queue, events keep the order they were
 * emitted in. The downstream observer's disposal check happens when each posted task runs, not
 * when the event is emitted.
 */
package operators;

import java.util.concurrent.TimeUnit;

import observers.CallbackObserver;
import reactive.EventStream;
import reactive.ThreadScheduler;

/** The source's values, error and end, each delivered on the scheduler. */
public final class ObserveOnStream<T> extends EventStream<T> {
    private final EventStream<T> source;
    private final ThreadScheduler scheduler;

    public ObserveOnStream(EventStream<T> source, ThreadScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(CallbackObserver<T> observer) {
        // The null handlers are never reached because all three methods are overridden.
        source.subscribe(new CallbackObserver<T>(null, null, null) {
            @Override
            public void onNext(T value) {
                scheduler.schedule(() -> observer.onNext(value), 0, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onError(Throwable error) {
                scheduler.schedule(() -> observer.onError(error), 0, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onComplete() {
                scheduler.schedule(observer::onComplete, 0, TimeUnit.MILLISECONDS);
            }
        });
    }
}
