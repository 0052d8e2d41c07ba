/*
 * Adapts a disk LRU cache to string names: each name is hashed with md5Hex before it reaches the
 * cache, while open editors are tracked under the raw name. edit returns the path of a dirty file
 * to write and keeps its editor; commitEdit later finishes or aborts that editor and flushes the
 * journal; getReadFileName returns the committed file's path. When the cache failed to open, edit
 * and getReadFileName return null.
 */
package app.resource;

import app.common.SdkLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceDiskCache implements ResourceFileCache {

    /**
     * One editor per raw name; putIfAbsent in edit keeps a second edit of the same name from
     * replacing the first.
     */
    public final ConcurrentHashMap<String, DiskLruCache.Editor> editors = new ConcurrentHashMap<>();
    public DiskLruCache diskLruCache;

    /** Opens the cache in the directory, one file per key; left null (no cache) if that fails. */
    public ResourceDiskCache(File directory) {
        try {
            // The size limit is 100 MiB.
            diskLruCache = DiskLruCache.open(directory, 1, 100L * 1024 * 1024);
        } catch (IOException e) {
            SdkLog.errorWithThrowable("ResourceDiskLruCache", "Fail to open file cache", e);
        }
    }

    public final boolean commitEdit(String key, boolean success) {
        ConcurrentHashMap<String, DiskLruCache.Editor> editors = this.editors;
        DiskLruCache.Editor editor = editors.get(key);
        // Removing before finishing means a repeated commit for the same name finds no editor and
        // returns true without touching the cache.
        editors.remove(key);
        if (editor != null) {
            try {
                if (success) {
                    DiskLruCache.completeEdit(editor.this$0, editor, true);
                } else {
                    editor.abort();
                }
                DiskLruCache diskLruCache = this.diskLruCache;
                if (diskLruCache == null) {
                    return false;
                }
                // Flush the journal so the finished edit is persisted
                synchronized (diskLruCache) {
                    diskLruCache.checkNotClosed();
                    diskLruCache.trimToSize();
                    diskLruCache.journalWriter.flush();
                }
            } catch (Exception e) {
                SdkLog.errorWithThrowable("ResourceDiskLruCache", "Fail to commit file cache", e);
                // Any failure while finishing or flushing returns false, which the download
                // listener treats as a failed download.
                return false;
            }
        }
        return true;
    }

    public final String edit(String key) {
        try {
            DiskLruCache diskLruCache = this.diskLruCache;
            if (diskLruCache == null) {
                return null;
            }
            DiskLruCache.Editor editor = diskLruCache.edit(com.google.gson.internal.SdkFileUtils.md5Hex(key));
            if (editor != null && this.editors.putIfAbsent(key, editor) == null) {
                // Locks the cache that owns the editor while reading its entry; if the entry's
                // current editor is another one, the IllegalStateException is caught below and
                // null is returned.
                synchronized (editor.this$0) {
                    DiskLruCache.Entry entry = editor.entry;
                    if (entry.currentEditor != editor) {
                        throw new IllegalStateException();
                    }
                    return entry.getDirtyFile(0).getAbsolutePath();
                }
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable("ResourceDiskLruCache", "Failed to get edit filename", e);
        }
        // Null when there is no cache, when the cache gave no editor, or when an editor is already
        // registered for this name.
        return null;
    }

    public final String getReadFileName(String key) {
        String path = null;
        try {
            DiskLruCache diskLruCache = this.diskLruCache;
            if (diskLruCache != null) {
                DiskLruCache.Snapshot snapshot = diskLruCache.get(com.google.gson.internal.SdkFileUtils.md5Hex(key));
                if (snapshot != null) {
                    // Index 0 is the only file read; its path is taken before the snapshot is
                    // closed.
                    path = snapshot.filePaths[0];
                    snapshot.close();
                    DiskLruCache diskLruCache2 = this.diskLruCache;
                    synchronized (diskLruCache2) {
                        diskLruCache2.checkNotClosed();
                        diskLruCache2.trimToSize();
                        diskLruCache2.journalWriter.flush();
                    }
                }
                return path;
            }
            return null;
        } catch (Exception e) {
            SdkLog.errorWithThrowable("ResourceDiskLruCache", "getReadFileName IOException:", e);
            // If closing or flushing fails after the path was taken, that path is still returned;
            // an earlier failure returns null.
            return path;
        }
    }
}
