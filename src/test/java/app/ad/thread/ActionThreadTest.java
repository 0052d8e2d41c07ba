/*
 * Checks that ActionThread runs the callback it is constructed with on the thread itself, by
 * having the lambda store Thread.currentThread() and comparing it with the ActionThread instance.
 * join waits at most five seconds, so a callback that never runs leaves the reference null and
 * fails the assertSame.
 */
package app.ad.thread;

import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;

public class ActionThreadTest {
    @Test
    public void runsItsCallbackOnItsOwnThread() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        ActionThread thread = new ActionThread(() -> {
            ranOn.set(Thread.currentThread());
            return Unit.INSTANCE;
        });
        thread.start();
        thread.join(5000);
        assertSame(thread, ranOn.get());
    }
}
