/*
 * Checks that Options returns an option's default until a value is stored, and returns stored
 * values by their typed Option key. It also feeds the disk cache key through each option's own
 * updater. Two Options can give the same key yet not be equal: a holds LOG_ONLY and b does not,
 * which equals sees and the key does not.
 */
package app.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OptionsTest {
    /**
     * Its updater writes the option's key bytes and then the value as four big-endian bytes, so 50
     * and 70 give different digests.
     */
    private static final Option<Integer> QUALITY = new Option<>("test.quality", 90,
            (keyBytes, value, digest) -> {
                digest.update(keyBytes);
                digest.update(ByteBuffer.allocate(4).putInt(value).array());
            });
    private static final Option<Boolean> LOG_ONLY = Option.of(Boolean.FALSE, "test.log");

    private static byte[] key(Options options) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void typedValuesAreReadBackAndFeedTheCacheKey() throws Exception {
        Options a = new Options();
        assertEquals(Integer.valueOf(90), a.get(QUALITY));

        a.values.put(QUALITY, 50);
        a.values.put(LOG_ONLY, Boolean.TRUE);
        assertEquals(Integer.valueOf(50), a.get(QUALITY));
        assertEquals(Boolean.TRUE, a.get(LOG_ONLY));

        Options b = new Options();
        b.values.put(QUALITY, 50);
        // An option made with of() adds nothing to the key; QUALITY adds its key and value.
        assertTrue(Arrays.equals(key(a), key(b)));
        assertFalse(a.equals(b));

        b.values.put(QUALITY, 70);
        assertFalse(Arrays.equals(key(a), key(b)));
    }
}
