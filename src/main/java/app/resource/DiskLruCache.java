/*
 * open replays the journal into lruEntries and size, then rewrites the journal in compact form and
 * keeps it open; get, edit, completeEdit and remove append lines to it afterwards. After open,
 * every change to the map, size or journal goes through a synchronized method or completeEdit's
 * block on the cache. Each editor returned by edit must end in completeEdit or abort, because
 * while it is set the entry refuses further edits, removal and trimming. No method here calls
 * trimToSize, so the caller must run it to hold the cache to maxSize.
 */
package app.resource;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded file cache in one directory. Each key holds valueCount files, "key.i"; an edit
 * writes "key.i.tmp" and a commit renames it. The journal records every edit (DIRTY), commit
 * (CLEAN with the file lengths), removal (REMOVE) and read (READ), so the cache and its
 * least-recently-used order survive a restart.
 */
public final class DiskLruCache implements Closeable {
    static final String JOURNAL_FILE = "journal";

    public final File directory;
    public final int valueCount;
    public final long maxSize;
    /**
     * Bytes of all committed files, taken from the recorded lengths; readJournal, completeEdit and
     * remove keep it current.
     */
    public long size;
    /**
     * Null means closed, which checkNotClosed relies on.
     */
    public Writer journalWriter;
    /** Access-ordered, so the first entry is the least recently used. */
    public final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);

    /**
     * Private, so open is the only way in and the journal is always loaded and open for writing
     * before use.
     */
    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int valueCount, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create cache directory " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        File journal = new File(directory, JOURNAL_FILE);
        if (journal.exists()) {
            // Reading first and then rebuilding compacts the journal: READ, DIRTY and REMOVE lines
            // drop out, leaving one CLEAN line per surviving entry.
            cache.readJournal(journal);
        }
        cache.rebuildJournal(journal);
        return cache;
    }

    private void readJournal(File journal) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(journal))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Lines are split on single spaces, so keys must contain no space or newline.
                String[] parts = line.split(" ");
                if (parts.length < 2) {
                    continue;
                }
                String key = parts[1];
                if ("REMOVE".equals(parts[0])) {
                    lruEntries.remove(key);
                    continue;
                }
                // The map is access-ordered, so this get moves the key to most recent. Replaying
                // every line in order therefore restores the LRU order, READ lines included.
                Entry entry = lruEntries.get(key);
                if (entry == null) {
                    entry = new Entry(key);
                    lruEntries.put(key, entry);
                }
                // A CLEAN line counts only with exactly valueCount lengths. With valueCount 2,
                // "CLEAN k 10 20" splits into 4 parts. A malformed length makes parseLong throw
                // out of open.
                if ("CLEAN".equals(parts[0]) && parts.length == 2 + valueCount) {
                    entry.readable = true;
                    // A CLEAN after a DIRTY clears the editor, so the pair marks a finished edit.
                    entry.currentEditor = null;
                    for (int i = 0; i < valueCount; i++) {
                        entry.lengths[i] = Long.parseLong(parts[2 + i]);
                    }
                } else if ("DIRTY".equals(parts[0])) {
                    entry.currentEditor = new Editor(this, entry);
                }
            }
        }
        // An edit the journal never saw finished is dropped with its files.
        for (Iterator<Entry> it = lruEntries.values().iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            // Only finished entries add their lengths to size.
            if (entry.currentEditor == null) {
                for (int i = 0; i < valueCount; i++) {
                    size += entry.lengths[i];
                }
            } else {
                // An edit left open drops the whole entry, including clean files from an earlier
                // commit.
                entry.currentEditor = null;
                for (int i = 0; i < valueCount; i++) {
                    entry.getCleanFile(i).delete();
                    entry.getDirtyFile(i).delete();
                }
                it.remove();
            }
        }
    }

    /** Writes the journal afresh with one line per entry and keeps it open for appending. */
    private void rebuildJournal(File journal) throws IOException {
        // Writing to journal.tmp and renaming it leaves the old journal whole if writing fails
        // part way.
        File tmp = new File(directory, JOURNAL_FILE + ".tmp");
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.US_ASCII))) {
            // Values come out least recently used first, so the rebuilt journal keeps the order.
            for (Entry entry : lruEntries.values()) {
                writer.write("CLEAN " + entry.key + entry.getLengths() + "\n");
            }
        }
        if (!tmp.renameTo(journal)) {
            throw new IOException("Cannot write journal " + journal);
        }
        // Opened in append mode so later lines follow the rebuilt ones.
        journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journal, true), StandardCharsets.US_ASCII));
    }

    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        // This lookup also marks the entry as most recently used.
        Entry entry = lruEntries.get(key);
        // An entry that was created but never committed is a miss.
        if (entry == null || !entry.readable) {
            return null;
        }
        String[] paths = new String[valueCount];
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                File file = entry.getCleanFile(i);
                paths[i] = file.getAbsolutePath();
                ins[i] = new FileInputStream(file);
            }
        } catch (IOException e) {
            // A file removed behind the cache's back is a miss.
            new Snapshot(paths, ins).close();
            return null;
        }
        // The READ line is not flushed here; it goes out with the next flush or close. The caller
        // must close the returned Snapshot.
        journalWriter.write("READ " + key + "\n");
        return new Snapshot(paths, ins);
    }

    /** An editor for the key, or null while another edit of it is open. */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        Entry entry = lruEntries.get(key);
        // A new entry starts unreadable, so get ignores it until a commit.
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(this, entry);
        entry.currentEditor = editor;
        // Flushing DIRTY at once means a crash before the commit is found on the next open and the
        // entry is dropped.
        journalWriter.write("DIRTY " + key + "\n");
        journalWriter.flush();
        return editor;
    }

    /**
     * Ends an edit. On success each written file replaces the entry's file; a value with no
     * written file keeps the file already in place (for example one copied in from elsewhere), and
     * a value with neither fails the edit.
     */
    public static void completeEdit(DiskLruCache cache, Editor editor, boolean success) throws IOException {
        synchronized (cache) {
            Entry entry = editor.entry;
            // Completing the same editor twice, or one that is no longer current, throws here.
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.getDirtyFile(i);
                File clean = entry.getCleanFile(i);
                if (success && dirty.exists()) {
                    clean.delete();
                    dirty.renameTo(clean);
                } else {
                    dirty.delete();
                }
                // Once a value fails, success stays false, so later values have their dirty files
                // deleted instead of renamed.
                success &= clean.exists();
            }
            entry.currentEditor = null;
            if (success) {
                for (int i = 0; i < cache.valueCount; i++) {
                    long length = entry.getCleanFile(i).length();
                    // Size moves by the difference: a file growing from 100 to 150 bytes adds 50.
                    cache.size += length - entry.lengths[i];
                    entry.lengths[i] = length;
                }
                entry.readable = true;
                cache.journalWriter.write("CLEAN " + entry.key + entry.getLengths() + "\n");
            } else if (!entry.readable) {
                cache.lruEntries.remove(entry.key);
                cache.journalWriter.write("REMOVE " + entry.key + "\n");
            }
            cache.journalWriter.flush();
        }
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        Entry entry = lruEntries.get(key);
        // Entries under edit cannot be removed.
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            entry.getCleanFile(i).delete();
            size -= entry.lengths[i];
        }
        lruEntries.remove(key);
        // Not flushed; the line goes out with the next flush or close.
        journalWriter.write("REMOVE " + key + "\n");
        return true;
    }

    /** Drops least recently used entries until the files fit in maxSize. */
    public synchronized void trimToSize() throws IOException {
        // Keys are collected first because remove changes lruEntries, and removing during
        // iteration over the map would throw ConcurrentModificationException.
        ArrayList<String> idle = new ArrayList<>();
        for (Map.Entry<String, Entry> e : lruEntries.entrySet()) {
            if (e.getValue().currentEditor == null) {
                idle.add(e.getKey());
            }
        }
        // Oldest first until size fits: with maxSize 100, size 130 and oldest idle entries of 20
        // and 40 bytes, both go and size ends at 70.
        for (int i = 0; size > maxSize && i < idle.size(); i++) {
            remove(idle.get(i));
        }
    }

    public void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    @Override
    public synchronized void close() throws IOException {
        // A second close does nothing; afterwards get, edit and remove throw through
        // checkNotClosed.
        if (journalWriter != null) {
            journalWriter.close();
            journalWriter = null;
        }
    }

    /**
     * Inner class, so each entry reads the cache's valueCount and directory.
     */
    public final class Entry {
        public final String key;
        public final long[] lengths;
        /**
         * Becomes true after a successful commit, and only then does get return the entry.
         */
        public boolean readable;
        /**
         * Set while an edit is open; it blocks further edits, removal and trimming.
         */
        public Editor currentEditor;

        Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        /**
         * Each length is preceded by a space, so the result appends directly after the key, as in
         * "CLEAN k 10 20".
         */
        String getLengths() {
            StringBuilder sb = new StringBuilder();
            for (long length : lengths) {
                sb.append(' ').append(length);
            }
            return sb.toString();
        }

        /**
         * For key "img", value 1 is the file "img.1".
         */
        public File getCleanFile(int i) {
            return new File(directory, key + "." + i);
        }

        /**
         * For key "img", value 1 is written to "img.1.tmp" until the commit.
         */
        public File getDirtyFile(int i) {
            return new File(directory, key + "." + i + ".tmp");
        }
    }

    /** The open edit of one entry; this$0 is the cache it belongs to. */
    public static final class Editor {
        public final DiskLruCache this$0;
        public final Entry entry;

        Editor(DiskLruCache cache, Entry entry) {
            this.this$0 = cache;
            this.entry = entry;
        }

        /**
         * Deletes the written temp files; a committed entry stays readable with its old files.
         */
        public void abort() throws IOException {
            completeEdit(this$0, this, false);
        }
    }

    /** The files of one entry as read, held open until close. */
    public static final class Snapshot implements Closeable {
        /**
         * Absolute paths of the clean files, in value order.
         */
        public final String[] filePaths;
        private final InputStream[] ins;

        Snapshot(String[] filePaths, InputStream[] ins) {
            this.filePaths = filePaths;
            this.ins = ins;
        }

        @Override
        public void close() {
            // Null slots from a partial open are skipped, and close errors are ignored so every
            // stream gets its close.
            for (InputStream in : ins) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
