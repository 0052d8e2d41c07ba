package app.common;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs short jobs: on a cached pool off the main thread, or on the main thread.
 */
public final class TaskRunner {

    /**
     * Threads are made on demand and reused, with no upper bound.
     */
    public static final Executor cachedExecutor = Executors.newCachedThreadPool();

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnMainThread(Runnable runnable) {
        // Running inline keeps the job in order with the caller's own code.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            AppContextHolder.mainHandler.post(runnable);
        }
    }
}
