package app.lottie;

import java.util.HashSet;
import java.util.Set;

/**
 * The warning messages already logged.
 */
public final class WarningCache {
    /**
     * Holds each message once; a HashSet has no locking of its own.
     */
    public static final Set<String> warned = new HashSet<>();
}
