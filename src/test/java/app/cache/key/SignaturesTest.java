/*
 * Checks that the cache-key signature types compare, hash and digest by their content. Two
 * ObjectKeySignature values with the same string are equal, hash alike and give the same SHA-256
 * digest. Two IdKeySignature values with the same id and an equal inner signature do the same. A
 * different string or id changes the digest.
 */
package app.cache.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

public class SignaturesTest {
    /**
     * Feeds a key's updateDiskCacheKey into a fresh SHA-256 instance and returns the 32-byte
     * result, so two keys can be compared by the bytes they write.
     */
    private static byte[] digest(Key key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(md);
        return md.digest();
    }

    @Test
    public void signaturesCompareAndDigestByTheirContent() throws Exception {
        ObjectKeySignature v1 = new ObjectKeySignature("version-1");
        assertEquals(v1, new ObjectKeySignature("version-1"));
        assertEquals(v1.hashCode(), new ObjectKeySignature("version-1").hashCode());
        assertTrue(Arrays.equals(digest(v1), digest(new ObjectKeySignature("version-1"))));
        assertFalse(Arrays.equals(digest(v1), digest(new ObjectKeySignature("version-2"))));

        IdKeySignature night = new IdKeySignature(0x20, v1);
        assertEquals(night, new IdKeySignature(0x20, new ObjectKeySignature("version-1")));
        assertEquals(night.hashCode(), new IdKeySignature(0x20, new ObjectKeySignature("version-1")).hashCode());
        // The same inner signature with a different id makes both equals and the digest differ, so
        // the id is part of the content, not just the wrapped signature.
        assertNotEquals(night, new IdKeySignature(0x10, v1));
        assertFalse(Arrays.equals(digest(night), digest(new IdKeySignature(0x10, v1))));

        // The empty signature writes nothing into the digest.
        assertTrue(Arrays.equals(digest(EmptySignature.INSTANCE), MessageDigest.getInstance("SHA-256").digest()));
        assertNotEquals(EmptySignature.INSTANCE, v1);
    }
}
