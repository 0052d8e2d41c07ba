package app.common;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's worker pools: one ordered background thread, and a pool for loading and decoding work.
 */
public final class ThreadPools {

    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    public static final ExecutorService workingExecutor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
}
