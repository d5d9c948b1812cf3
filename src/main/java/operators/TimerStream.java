/*
 * One-shot timer as a stream: a single value 0 after the delay, then completion.
 */
package operators;

import java.util.concurrent.TimeUnit;

import observers.CallbackObserver;
import reactive.EventStream;
import reactive.ThreadScheduler;

/** Emits 0 once after the delay, then completes. */
public final class TimerStream extends EventStream<Long> {
    private final long delay;
    private final TimeUnit unit;
    private final ThreadScheduler scheduler;

    public TimerStream(long delay, TimeUnit unit, ThreadScheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(CallbackObserver<Long> observer) {
        // One scheduled task sends both events; with MAIN and 3 SECONDS it posts after 3000 ms.
        // Disposing the observer earlier does not cancel the task, but the observer drops both
        // calls.
        scheduler.schedule(() -> {
            observer.onNext(0L);
            observer.onComplete();
        }, delay, unit);
    }
}
