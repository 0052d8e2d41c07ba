package app.io;

import java.nio.charset.Charset;

/**
 * The charset journal lines are read in.
 */
public final class CharsetHolder {
    /**
     * The same charset DiskLruCache uses when it writes the journal.
     */
    public static final Charset supportedCharset = Charset.forName("US-ASCII");
}
