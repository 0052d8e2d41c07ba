/*
 * Thread whose body invokes the given callback once, so starting it runs that callback on a new
 * thread.
 */
package app.ad.thread;

import kotlin.Unit;

import functions.ActionCallback;

public final class ActionThread extends Thread {
    public final ActionCallback<Unit> action;

    public ActionThread(ActionCallback<Unit> action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
