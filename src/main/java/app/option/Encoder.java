package app.option;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Writes data to a file; returns whether the write succeeded.
 */
public interface Encoder<T> {
    /**
     * All three arguments are marked non-null; true only when the write succeeded.
     */
    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
