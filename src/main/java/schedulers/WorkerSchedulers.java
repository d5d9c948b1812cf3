/*
 * Two process-wide schedulers, built from daemon-thread executors when the class loads.
 */
package schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import reactive.ThreadScheduler;

/** Background threads: TIMER for delays, BACKGROUND for work. */
public final class WorkerSchedulers {
    /**
     * A single thread, so delayed tasks run one at a time in order of their due time.
     */
    public static final ThreadScheduler TIMER = of(Executors.newSingleThreadScheduledExecutor(WorkerSchedulers::daemon));
    public static final ThreadScheduler BACKGROUND = of(Executors.newScheduledThreadPool(2, WorkerSchedulers::daemon));

    private static ThreadScheduler of(ScheduledExecutorService executor) {
        // The method reference discards the ScheduledFuture, so tasks cannot be cancelled through
        // ThreadScheduler.
        return executor::schedule;
    }

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task);
        // Daemon threads do not keep the process alive once other threads finish.
        thread.setDaemon(true);
        return thread;
    }
}
