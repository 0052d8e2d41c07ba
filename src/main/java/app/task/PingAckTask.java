/*
 * One-shot okhttp task that sends its two payload ints with the flag true through the owner's
 * writer and passes any IOException to owner.onFailure.
 */
package app.task;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;

public final class PingAckTask extends Task {
    public final PingConnection owner;
    public final int payload1;
    public final int payload2;

    @Override
    public final long runOnce() {
        // Throws NullPointerException for a null owner before the try, so that failure never
        // reaches onFailure.
        owner.getClass();
        try {
            owner.writer.send(payload1, payload2, true);
        } catch (IOException e) {
            owner.onFailure(e);
        }
        return -1L;
    }

    public PingAckTask(String name, PingConnection owner, int payload1, int payload2) {
        super(name, true);
        this.owner = owner;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }
}
