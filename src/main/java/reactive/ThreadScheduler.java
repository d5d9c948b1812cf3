/*
 * In WorkerSchedulers, this maps straight onto ScheduledExecutorService.schedule.
 */
package reactive;

import java.util.concurrent.TimeUnit;

/** Runs work on its thread(s), after a delay. */
public interface ThreadScheduler {
    void schedule(Runnable task, long delay, TimeUnit unit);
}
