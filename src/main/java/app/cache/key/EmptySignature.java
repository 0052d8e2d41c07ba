package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import x0.CacheKey;

/**
 * 不写入任何内容的空签名
 */
public final class EmptySignature implements CacheKey {

    /**
     * Single shared instance; equals is the identity one, so only this instance matches itself.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public String toString() {
        return "EmptySignature";
    }
}
