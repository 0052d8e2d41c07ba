/*
 * Writes a journal in the DiskLruCache text layout and reads it back line by line through
 * LineReader. Both \n and \r\n end a line and are stripped, and an empty line comes back as "". A
 * line of 9006 characters is returned whole. Trailing text with no line feed raises EOFException
 * instead of being returned.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LineReaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsJournalLinesUntilTheEnd() throws Exception {
        File journal = tmp.newFile("journal");
        // 9000 letters cycling a to z; with the "DIRTY " prefix the line is 9006 characters, far
        // longer than any other line in the journal.
        StringBuilder longKey = new StringBuilder();
        for (int i = 0; i < 9000; i++) {
            longKey.append((char) ('a' + i % 26));
        }
        try (FileOutputStream out = new FileOutputStream(journal)) {
            out.write(("libcore.io.DiskLruCache\n1\r\n\nDIRTY " + longKey + "\r\nCLEAN k 12\npartial")
                    .getBytes(StandardCharsets.US_ASCII));
        }

        LineReader reader = new LineReader(new FileInputStream(journal), CharsetHolder.supportedCharset);
        assertEquals("libcore.io.DiskLruCache", reader.readLine());
        assertEquals("1", reader.readLine());
        assertEquals("", reader.readLine());
        assertEquals("DIRTY " + longKey, reader.readLine());
        assertEquals("CLEAN k 12", reader.readLine());
        try {
            reader.readLine();
            fail("a last line without a line feed is not returned");
        } catch (EOFException expected) {
        }
        reader.close();
    }
}
