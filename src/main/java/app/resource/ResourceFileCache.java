package app.resource;

/**
 * A file cache keyed by resource name: a path to write a new file into, its commit, and the path of
 * a finished file.
 */
public interface ResourceFileCache {
    /**
     * The returned path is where the new file is written before commitEdit.
     */
    String edit(String name);

    boolean commitEdit(String name, boolean success);

    String getReadFileName(String name);
}
