package app.timer;

/** A running timer that can be stopped. */
public interface Timer {
    /**
     * Stops the timer; for a platform CountDownTimer, onFinish then does not run.
     */
    void cancel();
}
