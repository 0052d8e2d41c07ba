package app.task;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;

public final class ConnectionResetTask extends Task {
    public final DownloadSession owner;

    @Override
    public final long runOnce() {
        DownloadSession owner = this.owner;
        // Fails fast on a null owner, as in RangeReadTask.
        owner.getClass();
        try {
            owner.writer.send(2, 0, false);
        } catch (IOException e) {
            owner.onFailure(e);
        }
        return -1L;
    }

    public ConnectionResetTask(String name, DownloadSession owner) {
        super(name, true);
        this.owner = owner;
    }
}
