package imageloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared image loader: initialised once with a LoaderConfig, which sizes its task pool.
 */
public final class LoaderHub {
    private static final LoaderHub INSTANCE = new LoaderHub();

    public LoaderConfig config;
    public ExecutorService executor;

    public static LoaderHub get() {
        return INSTANCE;
    }

    public synchronized void init(LoaderConfig loaderConfig) {
        if (config == null) {
            config = loaderConfig;
            executor = Executors.newFixedThreadPool(loaderConfig.threadPoolSize);
        }
    }
}
