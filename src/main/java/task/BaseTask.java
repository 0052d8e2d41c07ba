package task;

import app.common.SdkLog;

/**
 * A job for an executor: runs runTrack and logs, under the given tag and name, what it throws.
 */
public abstract class BaseTask implements Runnable {
    public final String tag;
    public final String name;

    public BaseTask(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public abstract void runTrack();

    /**
     * Catches Throwable, errors included, so a failing task is logged and never reaches the
     * executor's thread.
     */
    @Override
    public final void run() {
        try {
            runTrack();
        } catch (Throwable th) {
            SdkLog.errorWithThrowable(tag, name + " exception", th);
        }
    }
}
