package app.task;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;

public final class RangeReadTask extends Task {
    public final DownloadSession owner;
    public final int start;
    public final int end;

    @Override
    public final long runOnce() {
        int start = this.start;
        int end = this.end;
        DownloadSession owner = this.owner;
        // Fails with NullPointerException when owner is null, before anything is sent.
        owner.getClass();
        try {
            owner.writer.send(start, end, true);
        } catch (IOException e) {
            owner.onFailure(e);
        }
        return -1L;
    }

    public RangeReadTask(String name, DownloadSession owner, int start, int end) {
        super(name, true);
        this.owner = owner;
        this.start = start;
        this.end = end;
    }
}
