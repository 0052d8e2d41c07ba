/*
 * One-shot okhttp task that sends (2, 0, false) through the owner's writer and hands any
 * IOException to owner.onFailure.
 */
package app.task;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;

public final class DegradedPingTask extends Task {
    public final PingConnection owner;

    @Override
    public final long runOnce() {
        // Fails fast on a null owner, as in PingAckTask.
        owner.getClass();
        try {
            owner.writer.send(2, 0, false);
        } catch (IOException e) {
            owner.onFailure(e);
        }
        // Returning -1L tells the task runner not to schedule this task again.
        return -1L;
    }

    public DegradedPingTask(String name, PingConnection owner) {
        super(name, true);
        this.owner = owner;
    }
}
