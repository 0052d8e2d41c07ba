package app.option;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * Extends CacheKey so every transformation contributes to the disk cache key and equality.
 */
public interface Transformation<T> extends CacheKey {
    @NonNull
    Resource transform(@NonNull com.bumptech.glide.g_2 context, @NonNull Resource resource, int outWidth, int outHeight);
}
