/*
 * Runs PingAckTask and DegradedPingTask on an OkHttp TaskQueue against a PingConnection that
 * writes to an in-memory buffer. It checks the exact HTTP/2 PING frames they write. It also checks
 * that a write failure records a failure on the session and closes its socket.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;
import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

public class PingTasksTest {

    /**
     * Schedules the task and then a marker task on the same queue. The queue runs its tasks one at
     * a time in order, so once the marker counts down, the task has finished.
     */
    private static void runOnQueue(okhttp3.internal.concurrent.Task task, Buffer sink) throws Exception {
        TaskQueue queue = TaskRunner.INSTANCE.newQueue();
        queue.schedule(task, 0L);
        CountDownLatch done = new CountDownLatch(1);
        queue.execute("done", 0L, true, () -> {
            done.countDown();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void pingTasksWriteTheirPingFrame() throws Exception {
        Buffer sink = new Buffer();
        PingConnection session = new PingConnection(sink, () -> { });

        runOnQueue(new PingAckTask("ack", session, 7, 9), sink);
        // Frame header: length 8, type PING (6), flags ACK (1), stream 0; then both payload words.
        assertEquals(ByteString.decodeHex("000008060100000000" + "00000007" + "00000009"), sink.readByteString());

        runOnQueue(new DegradedPingTask("degraded ping", session), sink);
        // Without the ACK flag the flags byte is 0, and this task's payload words are 2 and 0.
        assertEquals(ByteString.decodeHex("000008060000000000" + "00000002" + "00000000"), sink.readByteString());
    }

    @Test
    public void aFailedWriteFailsTheSession() throws Exception {
        boolean[] socketClosed = {false};
        Closeable socket = () -> socketClosed[0] = true;
        PingConnection session = new PingConnection(new Buffer(), socket);
        // Closing the writer first makes the ping's write fail, which drives the failure path.
        session.writer.close();

        runOnQueue(new DegradedPingTask("degraded ping", session), new Buffer());

        assertNotNull(session.failure);
        assertTrue(socketClosed[0]);
    }
}
