/*
 * Declares a transformation that turns a resource into one fitted to a target width and height,
 * and that also acts as a cache key.
 */
package app.option;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {
    @NonNull
    Resource transform(@NonNull GlideContext context, @NonNull Resource resource, int outWidth, int outHeight);
}
