/*
 * Names a typed setting by a non-empty string key and carries a default value plus an updater that
 * writes the key bytes and a chosen value into a disk cache digest. Equality and hashing use the
 * key alone, so two options with the same key but different defaults or updaters are
 * interchangeable as map keys.
 */
package app.option;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Writes nothing to the digest, so options built with of() leave the disk cache key unchanged
     * whatever their value.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };
    /**
     * Volatile so bytes written by one thread are seen by others; concurrent first calls may each
     * encode the key, and they produce equal bytes.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final T value;
    public final CacheKeyUpdater<T> updater;

    public interface CacheKeyUpdater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    public Option(@NonNull String key, @Nullable T value, @NonNull CacheKeyUpdater<T> cacheKeyUpdater) {
        // TextUtils.isEmpty is true for both null and "", so either is rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = cacheKeyUpdater;
    }

    /**
     * The default value comes first here and the key second, the reverse of the constructor.
     */
    @NonNull
    public static Option of(@NonNull Object value, @NonNull String key) {
        return new Option<>(key, value, EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return android.support.v4.media.BuilderText.appendTwo(new StringBuilder("Option{key='"), this.key, "'}");
    }

    /**
     * The value passed in is written to the digest, not the default held in this option.
     */
    public void update(@NonNull T value, @NonNull MessageDigest messageDigest) {
        CacheKeyUpdater<T> cacheKeyUpdater = this.updater;
        // Key bytes are computed lazily and reused
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(Key.CHARSET);
        }
        cacheKeyUpdater.update(this.keyBytes, value, messageDigest);
    }
}
