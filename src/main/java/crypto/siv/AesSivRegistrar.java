package crypto.siv;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.Registry;

/**
 * Registers the AES-SIV key manager and the deterministic AEAD wrapper when the class is loaded.
 */
public final class AesSivRegistrar {
    public static final int INIT;

    static {
        // Registration runs once, when the class loads. A GeneralSecurityException becomes
        // ExceptionInInitializerError, and later uses of the class then fail with
        // NoClassDefFoundError.
        INIT = 0;
        new AesSivKeyManager();
        try {
            Registry.registerKeyManager(new AesSivKeyManager(), true);
            Registry.registerPrimitiveWrapper(new SivPrimitiveWrapperFactory());
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
