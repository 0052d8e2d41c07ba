/*
 * Chains several transformations into one, feeding each step's output into the next and returning
 * the last result. Intermediate resources made inside the chain are recycled once the next step
 * has replaced them, while the caller's input is left alone. The disk cache key, equality and hash
 * all follow the list of steps in order, so the same steps in another order count as a different
 * chain.
 */
package app.option;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation<T> implements Transformation<T> {

    public final List transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList wraps the varargs array as a fixed-size list, so the chain cannot grow or
        // shrink after construction.
        this.transformations = Arrays.asList(transformations);
    }

    @Override // app.option.Transformation
    @NonNull
    public final Resource transform(@NonNull GlideContext context, @NonNull Resource resource, int outWidth, int outHeight) {
        Iterator it = this.transformations.iterator();
        Resource previous = resource;
        while (it.hasNext()) {
            Resource<T> transformed = ((Transformation) it.next()).transform(context, previous, outWidth, outHeight);
            // Recycle intermediate results that are neither the input nor the new output
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                // Example with steps A then B on input R: A returns R1 and R is kept because it is
                // the input; B returns R2 and R1 is recycled. A step that returns its argument
                // unchanged is not recycled.
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override // app.option.CacheKey
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Each step writes to the digest in list order, which is why reordering the steps changes
        // the key.
        for (Object transformation : this.transformations) {
            ((Transformation) transformation).updateDiskCacheKey(messageDigest);
        }
    }

    @Override // app.option.CacheKey
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override // app.option.CacheKey
    public final int hashCode() {
        return this.transformations.hashCode();
    }
}
