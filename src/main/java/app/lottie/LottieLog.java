/*
 * Logs a warning under the LOTTIE tag only the first time each message text is seen, recording it
 * in WarningCache.warned; the throwable plays no part in that check.
 */
package app.lottie;

import android.util.Log;

public final class LottieLog {
    public static final WarningCache warningCache = new WarningCache();

    public static void warnOnce (String message, Throwable throwable) {
        if (!WarningCache.warned.contains(message)) {
            Log.w("LOTTIE", message, throwable);
            WarningCache.warned.add(message);
        }
    }

    public static void warnOnce (String message) {
        if (!WarningCache.warned.contains(message)) {
            Log.w("LOTTIE", message, null);
            WarningCache.warned.add(message);
        }
    }
}
