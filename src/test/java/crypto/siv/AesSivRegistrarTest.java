/*
 * Checks that a deterministic AEAD built through Tink from an AES-SIV key template gives
 * repeatable ciphertext and accepts only 64-byte keys. Both tests read AesSivRegistrar.INIT before
 * any key is generated. The template helper builds the serialized key format that both tests hand
 * to KeysetHandle.generateNew.
 */
package crypto.siv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.proto.AesSivKeyFormat;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import org.junit.Test;

public class AesSivRegistrarTest {
    /**
     * Builds an AES-SIV template with the given key size. The TINK output prefix type is why every
     * ciphertext in the first test starts with a 5-byte key prefix.
     */
    private static KeyTemplate template(int keySize) {
        return KeyTemplate.create("type.googleapis.com/google.crypto.tink.AesSivKey",
                AesSivKeyFormat.newBuilder().setKeySize(keySize).build().toByteArray(),
                KeyTemplate.OutputPrefixType.TINK);
    }

    @Test
    public void keyFromFormatEncryptsAndDecryptsDeterministically() throws Exception {
        assertEquals(0, AesSivRegistrar.INIT);
        DeterministicAead daead = KeysetHandle.generateNew(template(64)).getPrimitive(DeterministicAead.class);
        byte[] plain = "ni hao".getBytes(StandardCharsets.UTF_8);
        byte[] ad = "uid-1".getBytes(StandardCharsets.UTF_8);

        byte[] c1 = daead.encryptDeterministically(plain, ad);
        // Encrypting the same plaintext with the same associated data twice must give
        // byte-identical output. For the 6-byte UTF-8 text "ni hao", the expected length below is
        // 5 + 16 + 6 = 27.
        byte[] c2 = daead.encryptDeterministically(plain, ad);
        assertArrayEquals(c1, c2);
        // 5-byte key prefix, 16-byte SIV, then the text.
        assertEquals(5 + 16 + plain.length, c1.length);
        assertArrayEquals(plain, daead.decryptDeterministically(c1, ad));
        // The associated data is bound into the ciphertext, so decrypting with "uid-2" must throw
        // GeneralSecurityException. Reaching fail means decryption wrongly succeeded.
        try {
            daead.decryptDeterministically(c1, "uid-2".getBytes(StandardCharsets.UTF_8));
            fail("other associated data must not decrypt");
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test(expected = GeneralSecurityException.class)
    public void formatsOtherThan64BytesAreRejected() throws Exception {
        assertEquals(0, AesSivRegistrar.INIT);
        // A key size of 32 must make key generation throw. The test passes only through the
        // expected exception, so there is nothing to assert afterwards.
        KeysetHandle.generateNew(template(32));
    }
}
