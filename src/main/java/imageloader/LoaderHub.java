/*
 * Holds the one shared state of the image loader: the configuration, the fixed pool that runs load
 * tasks, the per-target and per-address bookkeeping, and a cached pool that only hands tasks on.
 * init must run before any task is submitted, since executor stays null until then.
 */
package imageloader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The shared image loader: initialised once with a LoaderConfig, which sizes its task pool.
 */
public final class LoaderHub {
    /**
     * Created eagerly when the class loads, so get() needs no locking.
     */
    private static final LoaderHub INSTANCE = new LoaderHub();

    /**
     * Both this and executor stay null until init runs.
     */
    public LoaderConfig config;
    public ExecutorService executor;
    /** Memory cache key of the load each target (by id) waits for. */
    public final Map<Integer, String> cacheKeysForImageAwares = Collections.synchronizedMap(new HashMap<>());
    /** One lock per image address, so that one address is loaded once at a time. */
    public final WeakHashMap<String, ReentrantLock> uriLocks = new WeakHashMap<>();
    /** Passes load tasks on to the executor. */
    public final Executor taskDistributor = Executors.newCachedThreadPool();

    public static LoaderHub get() {
        return INSTANCE;
    }

    /**
     * Only the first call takes effect; later configs are ignored and the pool keeps its first
     * size. synchronized keeps two racing first calls from creating two pools.
     */
    public synchronized void init(LoaderConfig loaderConfig) {
        if (config == null) {
            config = loaderConfig;
            executor = Executors.newFixedThreadPool(loaderConfig.threadPoolSize);
        }
    }
}
