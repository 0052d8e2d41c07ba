/*
 * Reads text lines from a file stream through an 8192-byte buffer, accepting only the one charset
 * held in CharsetHolder. readLine returns the text before each LF with a directly preceding CR
 * removed, and signals end of stream with EOFException rather than null. A line longer than what
 * is left in the buffer is built up in a growable byte stream across refills. Reads and close both
 * lock on the stream, and close marks the reader closed by dropping the buffer.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 按行读取流
 */
public final class LineReader implements Closeable {

    public final InputStream stream;

    /**
     * 读取缓冲
     */
    public byte[] buf;
    /**
     * pos is the next unread byte and end is one past the last valid byte; pos >= end means the
     * buffer must be refilled.
     */
    public int pos;
    public int end;
    public final Charset charset;

    public LineReader(FileInputStream inputStream, Charset charset) {
        if(charset == null) {
            // A null charset throws NullPointerException here.
            throw null;
        } else if(!charset.equals(CharsetHolder.supportedCharset)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.stream = inputStream;
            this.charset = charset;
            this.buf = new byte[8192];
        }
    }

    public String readLine() throws IOException {
        synchronized(this.stream) {
            if(this.buf == null) {
                throw new IOException("LineReader is closed");
            } else {
                if(this.pos >= this.end) {
                    int i = this.buf.length;
                    i = this.stream.read(this.buf, 0, i);
                    if (i == -1) {
                        throw new EOFException();
                    }

                    this.pos = 0;
                    this.end = i;
                }

                for(int i = this.pos; i != this.end; ++i) {
                    if(this.buf[i] == 10) {
                        int j;
                        // Example: buffer "ab\r\ncd" with pos 0 finds LF at 3, drops the CR at 2,
                        // returns "ab" and leaves pos at 4.
                        if(i != this.pos && this.buf[i - 1] == 13) {
                            j = i - 1;
                        } else {
                            j = i;
                        }

                        String s = new String(this.buf, this.pos, j - this.pos, this.charset.name());
                        this.pos = i + 1;
                        return s;
                    }
                }

                ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(this.end - this.pos + 80) {

                    public String toString() {
                        int i = this.count;
                        int j;
                        // A CR may end one chunk while its LF starts the next, so it is stripped
                        // from the joined bytes, held in the stream's own buf and count.
                        if(i > 0 && this.buf[i - 1] == 13) {
                            j = i - 1;
                        } else {
                            j = i;
                        }

                        try {
                            return new String(this.buf, 0, j, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException unsupportedencodingexception) {
                            throw new AssertionError(unsupportedencodingexception);
                        }
                    }

                };

                while(true) {
                    bytearrayoutputstream.write(this.buf, this.pos, this.end - this.pos);

                    int i;
                    // Marks the buffer empty before reading, so if read throws, the next call
                    // refills rather than reusing stale bytes.
                    this.end = -1;

                    byte[] bs = this.buf;
                    i = bs.length;
                    i = this.stream.read(bs, 0, i);
                    if (i == -1) {
                        // A last line without a closing LF is not returned; the bytes gathered so
                        // far are dropped with this exception.
                        throw new EOFException();
                    }

                    this.pos = 0;
                    this.end = i;

                    for(int j = 0; j != this.end; ++j) {
                        if(this.buf[j] == 10) {
                            if(j != this.pos) {
                                bytearrayoutputstream.write(this.buf, this.pos, j - this.pos);
                            }

                            this.pos = j + 1;
                            return bytearrayoutputstream.toString();
                        }
                    }
                }
            }
        }
    }

    public void close() throws IOException {
        synchronized(this.stream) {
            if(this.buf != null) {
                // A second close finds buf null and does nothing; later readLine calls fail with
                // IOException.
                this.buf = null;
                this.stream.close();
            }

        }
    }

}
