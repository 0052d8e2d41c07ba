/*
 * Runs an action repeatedly by posting it to AppContextHolder.mainHandler from a java.util.Timer
 * thread; each schedule call discards the previous timer and task and makes new ones.
 */
package app.monitor;

import java.util.Timer;
import java.util.TimerTask;

import app.common.AppContextHolder;

/**
 * 定时任务调度器
 */
public final class TimerScheduler {
    /**
     * Timer 实例
     */
    public Timer timer;

    /**
     * TimerTask 实例
     */
    public TimerTask task;

    /**
     * 取消定时任务
     */
    public void cancel() {
        Timer currentTimer = this.timer;
        if (currentTimer != null) {
            currentTimer.cancel();
            this.timer = null;
        }
        TimerTask currentTask = this.task;
        if (currentTask != null) {
            currentTask.cancel();
            this.task = null;
        }
    }

    /**
     * 安排定时任务，任务在主线程执行
     *
     * @param delay     延迟时间（毫秒）
     * @param period    周期时间（毫秒）
     * @param action    要执行的任务
     */
    public void schedule(final long delay, final long period, final Runnable action) {
        // A cancelled Timer or TimerTask cannot be scheduled again, so cancel nulls both fields
        // and the checks below build fresh objects.
        cancel();

        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // With a null action the timer still fires but posts nothing.
                    if (action != null) {
                        AppContextHolder.mainHandler.post(new RunnableWrapper(action));
                    }
                }
            };
        }
        if (timer != null) {
            timer.schedule(task, delay, period);
        }
    }
}
