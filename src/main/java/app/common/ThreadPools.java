package app.common;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's worker pools: background threads for short tasks and the popup display pass (which
 * waits for the popup's own view/close tasks, so they run beside it), and a pool for loading and
 * decoding work.
 */
public final class ThreadPools {

    public static final Executor backgroundExecutor = Executors.newCachedThreadPool();

    /**
     * At least two threads even on one core. Example: 8 cores give 8 threads.
     */
    public static final ExecutorService workingExecutor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
}
