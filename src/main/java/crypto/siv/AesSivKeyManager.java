package crypto.siv;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import proto.AesSivKey;
import proto.AesSivKeyFormat;

import subtle.AesSiv;
import subtle.Random;
import subtle.VersionValidator;

import tink.DeterministicAead;
import tink.KeyTypeManager;

/**
 * This key manager generates new {@code AesSivKey} keys and produces new instances of {@code
 * AesSiv}.
 */
public final class AesSivKeyManager extends KeyTypeManager {

  /**
   * Registers AesSivKey as the key class and a factory that turns an AesSivKey into a
   * DeterministicAead primitive.
   */
  public AesSivKeyManager() {
    super(
        AesSivKey.class,
        new KeyTypeManager.PrimitiveFactory(DeterministicAead.class) {
          @Override
          public final Object getPrimitive(Object keyObject)
              throws InvalidAlgorithmParameterException, InvalidKeyException,
                  NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
                  NoSuchPaddingException {
            AesSivKey key = (AesSivKey) keyObject;
            // The primitive receives the raw key bytes; validateKey accepts only 64-byte values.
            return new AesSiv(key.getKeyValue().toByteArray());
          }
        });
  }

  @Override
  public final String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.AesSivKey";
  }

  @Override
  public final KeyData.KeyMaterialType keyMaterialType() {
    return KeyData.KeyMaterialType.SYMMETRIC;
  }

  @Override
  public final MessageLite parseKey(ByteString byteString) {
    // The empty extension registry means no protobuf extensions are recognised while parsing.
    return AesSivKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public final void validateKey(MessageLite keyMessage)
      throws GeneralSecurityException {
    AesSivKey key = (AesSivKey) keyMessage;
    // The version is checked before the size, so a key with a bad version fails there even if its
    // size is right.
    VersionValidator.validateVersion(key.getVersion());
    // 64 bytes is the only accepted size; 32 or 48 bytes are rejected.
    if (key.getKeyValue().size() != 64) {
      throw new InvalidKeyException(
          "invalid key size: " + key.getKeyValue().size() + ". Valid keys must have 64 bytes.");
    }
  }

  @Override
  public final KeyTypeManager.KeyFactory<AesSivKeyFormat, AesSivKey> keyFactory() {
    return new KeyTypeManager.KeyFactory(AesSivKeyFormat.class) {
      @Override
      public final void validateKeyFormat(MessageLite formatMessage)
          throws InvalidAlgorithmParameterException {
        AesSivKeyFormat keyFormat = (AesSivKeyFormat) formatMessage;
        // This matches the size rule in validateKey, so keys built from an accepted format pass
        // key validation.
        if (keyFormat.getKeySize() != 64) {
          throw new InvalidAlgorithmParameterException(
              "invalid key size: " + keyFormat.getKeySize() + ". Valid keys must have 64 bytes.");
        }
      }

      @Override
      public final MessageLite parseKeyFormat(ByteString byteString) {
        return AesSivKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
      }

      @Override
      public final Object createKey(MessageLite formatMessage) {
        AesSivKeyFormat format = (AesSivKeyFormat) formatMessage;
        GeneratedMessageLite.Builder keyBuilder = AesSivKey.newBuilder();
        // The key length comes straight from the format; with a checked format that is 64 random
        // bytes.
        ByteString keyValue = ByteString.copyFrom(Random.randBytes(format.getKeySize()));
        keyBuilder.n();
        AesSivKey.setKeyValue((AesSivKey) keyBuilder.b, keyValue);
        keyBuilder.n();
        AesSivKey.clearVersion((AesSivKey) keyBuilder.b);
        return (AesSivKey) keyBuilder.l();
      }
    };
  }
}
