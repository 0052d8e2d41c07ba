/*
 * Runs the wrapped task if one was given; with a null task, run does nothing.
 */
package app.monitor;

/**
 * Runnable 的封装，运行前判空
 */
public final class RunnableWrapper implements Runnable {

    public final Runnable task;

    public RunnableWrapper(Runnable task) {
        this.task = task;
    }

    /**
     * 运行任务
     */
    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
    }
}
