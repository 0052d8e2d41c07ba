package crypto.siv;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import com.google.crypto.tink.CryptoFormat;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveWrapper;
import com.google.crypto.tink.subtle.Bytes;

/**
 * PrimitiveWrapper for the {@link DeterministicAead} primitive: given a {@link PrimitiveSet} of
 * {@link DeterministicAead} primitives, it returns a single {@link DeterministicAead}.
 */
public final class SivPrimitiveWrapperFactory implements PrimitiveWrapper<DeterministicAead, DeterministicAead> {
    /**
     * Used only to record prefix-matched keys that fail to decrypt.
     */
    public static final Logger logger = Logger.getLogger(SivPrimitiveWrapperFactory.class.getName());

    /** DeterministicAead that chooses between multiple primitives based on a key id prefix. */
    public static final class WrappedPrimitive implements DeterministicAead {
        /**
         * Kept by reference; later changes to the set are seen by this wrapper.
         */
        public final PrimitiveSet<DeterministicAead> primitiveSet;

        public WrappedPrimitive(PrimitiveSet<DeterministicAead> pset) {
            primitiveSet = pset;
        }

        @Override
        public final byte[] encryptDeterministically(final byte[] plaintext, final byte[] additionalData)
                throws GeneralSecurityException {
            // Output is the primary's identifier followed by its ciphertext. A 5-byte identifier
            // and 32 ciphertext bytes give 37 bytes.
            return Bytes.concat(new byte[][] {
                    primitiveSet.getPrimary().getIdentifier(),
                    primitiveSet.getPrimary().getPrimitive()
                            .encryptDeterministically(plaintext, additionalData)});
        }

        /**
         * {@inheritDoc}
         *
         * <p>If there are primitives with non-empty prefix, this method first tries to find the right
         * primitive set by looking at the prefix. If this succeeds, and the decryption succeeds, the
         * plaintext is returned.
         *
         * <p>If there are no matching primitives, or none succeeded, then just iterates over all RAW
         * primitives.
         */
        @Override
        public final byte[] decryptDeterministically(final byte[] ciphertext, final byte[] additionalData)
                throws GeneralSecurityException {
            // Non-raw ciphertexts start with a 5-byte key id prefix.
            if (ciphertext.length > 5) {
                // Only ciphertexts longer than 5 bytes are split. One of exactly 5 bytes has an
                // empty body, so it goes straight to the RAW keys.
                byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
                byte[] ciphertextNoPrefix =
                        Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                // Several keys can share a prefix; they are tried in list order and the first
                // success wins.
                List<PrimitiveSet.Entry<DeterministicAead>> entries = primitiveSet.getPrimitive(prefix);
                for (PrimitiveSet.Entry<DeterministicAead> entry : entries) {
                    try {
                        return entry.getPrimitive().decryptDeterministically(ciphertextNoPrefix, additionalData);
                    } catch (GeneralSecurityException e) {
                        // A failure here is logged, not thrown, so later matches and the RAW keys
                        // still get a chance.
                        logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
                        continue;
                    }
                }
                // No match. Fall through to try all primitives.
            }
            // Let's try all RAW primitives.
            for (PrimitiveSet.Entry<DeterministicAead> entry : primitiveSet.getPrimitive(CryptoFormat.RAW_PREFIX)) {
                // RAW keys get the whole ciphertext, including bytes that looked like a prefix. If
                // nothing decrypts, or there are no RAW keys, the generic exception below is
                // thrown.
                try {
                    return entry.getPrimitive().decryptDeterministically(ciphertext, additionalData);
                } catch (GeneralSecurityException e) {
                    continue;
                }
            }
            // nothing works.
            throw new GeneralSecurityException("decryption failed");
        }
    }

    @Override
    public final Class<DeterministicAead> getPrimitiveClass() {
        return DeterministicAead.class;
    }

    @Override
    public final Class<DeterministicAead> getInputPrimitiveClass() {
        return DeterministicAead.class;
    }

    @Override
    public final DeterministicAead wrap(PrimitiveSet<DeterministicAead> primitives) {
        // The given set is wrapped as is, without copying.
        return new WrappedPrimitive(primitives);
    }
}
