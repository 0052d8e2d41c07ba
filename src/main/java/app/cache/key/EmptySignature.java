/*
 * A Glide disk-cache Key that feeds no bytes into the digest, leaving the cache key unchanged;
 * INSTANCE is the shared instance.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * 不写入任何内容的空签名
 */
public final class EmptySignature implements Key {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public String toString() {
        return "EmptySignature";
    }
}
