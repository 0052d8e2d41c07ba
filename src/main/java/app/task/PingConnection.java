package app.task;

import java.io.Closeable;
import java.io.IOException;

import okhttp3.internal.http2.Http2Writer;
import okio.BufferedSink;

/**
 * The HTTP/2 connection the ping tasks act on: its frame writer, and failing the connection when a
 * write fails.
 */
public final class PingConnection {
    public final FrameWriter writer;
    public final Closeable socket;
    /**
     * Written by the thread whose write failed; volatile so other threads see it.
     */
    public volatile IOException failure;

    public PingConnection(BufferedSink sink, Closeable socket) {
        // true tells Http2Writer it writes for the client side.
        this.writer = new FrameWriter(new Http2Writer(sink, true));
        this.socket = socket;
    }

    /** Keeps the cause and closes the writer and the socket. */
    public void onFailure(IOException e) {
        // The cause is kept first, and each close swallows its own error so the socket closes even
        // if the writer's close fails.
        this.failure = e;
        try {
            writer.close();
        } catch (IOException ignored) {
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public static final class FrameWriter implements Closeable {
        public final Http2Writer frames;

        public FrameWriter(Http2Writer frames) {
            this.frames = frames;
        }

        /** Writes a PING frame with the two payload words; ack marks it as the reply to a ping. */
        public void send(int payload1, int payload2, boolean ack) throws IOException {
            frames.ping(ack, payload1, payload2);
        }

        @Override
        public void close() throws IOException {
            frames.close();
        }
    }
}
