/*
 * Holds option values keyed by Option and serves as a Glide cache key: equality and hash follow
 * the stored map, and updateDiskCacheKey feeds every stored option, with its value, through that
 * option's updater in the map's index order. Lookups fall back to the option's own default when it
 * was never set.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    @Override // app.option.CacheKey
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            SimpleArrayMap simpleArrayMap = this.values;
            if (i < simpleArrayMap.size()) {
                ((Option) simpleArrayMap.keyAt(i)).update(simpleArrayMap.valueAt(i), messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    @Nullable
    public final <T> T get(@NonNull Option<T> option) {
        SimpleArrayMap simpleArrayMap = this.values;
        // containsKey is checked rather than testing get for null, so an option stored with a null
        // value returns null instead of its default.
        return simpleArrayMap.containsKey(option) ? (T) simpleArrayMap.get(option) : option.value;
    }

    @Override // app.option.CacheKey
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override // app.option.CacheKey
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
