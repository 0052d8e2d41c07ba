/*
 * Manages AES-SIV keys for the Tink registry. The constructor supplies a factory that turns a
 * stored AesSivKey into an AesSiv deterministic AEAD. parseKey and validateKey decode and check
 * serialized keys, and keyFactory checks key formats and creates random keys from them. Both the
 * key check and the format check accept only 64 bytes of key material, and keys made here carry
 * version 0.
 */
package crypto.siv;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.proto.AesSivKeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * This key manager generates new {@code AesSivKey} keys and produces new instances of {@code
 * AesSiv}.
 */
public final class AesSivKeyManager extends KeyTypeManager<AesSivKey> {

  public AesSivKeyManager() {
    super(
        AesSivKey.class,
        new PrimitiveFactory<DeterministicAead, AesSivKey>(DeterministicAead.class) {
          @Override
          public final DeterministicAead getPrimitive(AesSivKey key)
              throws InvalidAlgorithmParameterException, InvalidKeyException,
                  NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
                  NoSuchPaddingException, GeneralSecurityException {
            // No size check happens here; the 64-byte rule is kept in validateKey, and the raw key
            // bytes go straight to AesSiv.
            return new AesSiv(key.getKeyValue().toByteArray());
          }
        });
  }

  @Override
  public final String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.AesSivKey";
  }

  @Override
  public final int getVersion() {
    return 0;
  }

  @Override
  public final KeyData.KeyMaterialType keyMaterialType() {
    return KeyData.KeyMaterialType.SYMMETRIC;
  }

  @Override
  public final AesSivKey parseKey(ByteString byteString) throws InvalidProtocolBufferException {
    // Uses the empty extension registry, so no protobuf extensions are recognised while decoding.
    return AesSivKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public final void validateKey(AesSivKey key)
      throws GeneralSecurityException {
    // Rejects a key whose version this manager does not support; getVersion reports 0.
    Validators.validateVersion(key.getVersion(), getVersion());
    // 64 is the only accepted length. For example, a 32-byte key fails with "invalid key size: 32.
    // Valid keys must have 64 bytes."
    if (key.getKeyValue().size() != 64) {
      throw new InvalidKeyException(
          "invalid key size: " + key.getKeyValue().size() + ". Valid keys must have 64 bytes.");
    }
  }

  @Override
  public final KeyTypeManager.KeyFactory<AesSivKeyFormat, AesSivKey> keyFactory() {
    return new KeyTypeManager.KeyFactory<AesSivKeyFormat, AesSivKey>(AesSivKeyFormat.class) {
      @Override
      public final void validateKeyFormat(AesSivKeyFormat keyFormat)
          throws InvalidAlgorithmParameterException {
        // Applies the same 64-byte rule to formats, so a format that passes makes createKey draw
        // 64 random bytes.
        if (keyFormat.getKeySize() != 64) {
          throw new InvalidAlgorithmParameterException(
              "invalid key size: " + keyFormat.getKeySize() + ". Valid keys must have 64 bytes.");
        }
      }

      @Override
      public final AesSivKeyFormat parseKeyFormat(ByteString byteString)
          throws InvalidProtocolBufferException {
        return AesSivKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
      }

      @Override
      public final AesSivKey createKey(AesSivKeyFormat format) {
        AesSivKey.Builder keyBuilder = AesSivKey.newBuilder();
        // Draws format.getKeySize() fresh random bytes; for a format that passed validateKeyFormat
        // this is 64.
        ByteString keyValue = ByteString.copyFrom(Random.randBytes(format.getKeySize()));
        keyBuilder.setKeyValue(keyValue);
        // Clearing leaves the protobuf default version 0, which equals getVersion, so validateKey
        // accepts the new key.
        keyBuilder.clearVersion();
        return keyBuilder.build();
      }
    };
  }
}
