/*
 * A Glide Key for any non-null object: the disk digest gets the object's toString bytes, while
 * equals and hashCode defer to the object.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/**
 * 对任意对象通用的签名，需确保该对象的equals、hashCode以及toString实现良好
 */
public final class ObjectKeySignature implements Key {
    private final Object value;

    public ObjectKeySignature(@NonNull Object object) {
        // Rejecting null keeps the later toString, equals and hashCode calls from meeting a null
        // value.
        Preconditions.checkNotNull(object);
        this.value = object;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Objects with equal toString text share one disk key even when equals tells them apart.
        messageDigest.update(value.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKeySignature) {
            ObjectKeySignature other = (ObjectKeySignature) o;
            return value.equals(other.value);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + value + '}';
    }
}
