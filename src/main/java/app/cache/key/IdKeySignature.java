/*
 * Wraps a Glide Key and appends an int seed to its disk-cache digest, so one wrapped key gives a
 * separate cache entry per seed; equals and hashCode both use the pair.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class IdKeySignature implements Key {

    private final int seed;
    private final Key wrappedKey;

    public IdKeySignature(int seed, Key signature) {
        this.seed = seed;
        this.wrappedKey = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The wrapped key goes in first, then the seed as four big-endian bytes: seed 7 appends 00
        // 00 00 07.
        this.wrappedKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.seed).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IdKeySignature) {
            IdKeySignature other = (IdKeySignature) o;

            return this.seed == other.seed && this.wrappedKey.equals(other.wrappedKey);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(this.wrappedKey, this.seed);
    }
}
