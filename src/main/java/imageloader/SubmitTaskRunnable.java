/*
 * Runs on the task distributor and only passes its task on to the hub's fixed pool, so the load
 * itself runs within the configured thread count.
 */
package imageloader;

/**
 * Hands a load task from the task distributor to the loader's thread pool.
 */
public final class SubmitTaskRunnable implements Runnable {
    private final LoaderHub engine;
    private final LoadImageTask task;

    public SubmitTaskRunnable(LoaderHub engine, LoadImageTask task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void run() {
        // Throws NullPointerException if the hub was never initialised.
        engine.executor.execute(task);
    }
}
