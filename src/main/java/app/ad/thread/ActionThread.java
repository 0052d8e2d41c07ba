package app.ad.thread;

import kotlin.m_2;

import function.ActionCallback;

/**
 * Runs the callback once on its own thread; a null action throws when the thread runs.
 */
public final class ActionThread extends Thread {
    public final ActionCallback<m_2> action;

    public ActionThread(ActionCallback<m_2> action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
