package app.cache.key;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import o1.HashUtil;
import x0.CacheKey;

/**
 * Wraps another key and adds an int seed so equal keys with different seeds give different
 * digests.
 */
public final class IdKeySignature implements CacheKey {

    private final int seed;
    private final CacheKey wrappedKey;

    public IdKeySignature(int seed, CacheKey signature) {
        this.seed = seed;
        this.wrappedKey = signature;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        this.wrappedKey.updateDigest(messageDigest);
        // The seed goes in as four big-endian bytes after the wrapped key's bytes; changing this
        // order changes every stored digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.seed).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IdKeySignature) {
            IdKeySignature other = (IdKeySignature) o;

            // Both seed and wrapped key must match, in step with the digest and hash.
            return this.seed == other.seed && this.wrappedKey.equals(other.wrappedKey);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return HashUtil.hash(this.seed, this.wrappedKey);
    }
}
