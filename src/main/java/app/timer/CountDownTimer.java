package app.timer;

/** The platform countdown as a Timer: onTick every interval, onFinish at the end. */
public abstract class CountDownTimer extends android.os.CountDownTimer implements Timer {
    /**
     * android.os.CountDownTimer already has cancel(), which satisfies Timer.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
