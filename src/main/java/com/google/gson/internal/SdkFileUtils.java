package com.google.gson.internal;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File and number helpers of the ad SDK: cache keys (md5 of a url), file checks, number equality.
 */
public final class SdkFileUtils {

    /** The md5 of the text as 32 lowercase hex digits: the key of a url in the caches. */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the value non-negative. BigInteger drops leading zero bytes, and
            // %032x pads them back, so a digest starting 0x0a still begins with "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** Whether a file exists at the path. */
    public static boolean fileExists(String path) {
        // A null or empty path returns false without touching the file system.
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** Deletes the file if it is there. */
    public static boolean deleteFile(File file) {
        // Returns false when the file is null or missing, or when delete fails.
        return file != null && file.exists() && file.delete();
    }

    /** Numeric equality across number types: whole numbers as longs, others as doubles. */
    public static boolean numbersEqual(Number a, Number b) {
        // Two whole numbers compare exactly, even above 2^53. Any mix with other types compares as
        // double, so 1 equals 1.0.
        if (isWhole(a) && isWhole(b)) {
            return a.longValue() == b.longValue();
        }
        return a.doubleValue() == b.doubleValue();
    }

    private static boolean isWhole(Number n) {
        // Only boxed integer primitives count here. BigInteger and AtomicLong go through
        // doubleValue.
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }
}
