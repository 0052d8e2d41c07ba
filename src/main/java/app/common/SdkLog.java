package app.common;

import android.util.Log;

/**
 * The SDK's log: every line goes to logcat under the caller's tag.
 */
public final class SdkLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Joins the parts into one line, so callers need not build the string themselves. */
    public static void debugObjects(String tag, Object... parts) {
        // The line is built on every call, with no level check first.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // A null part is appended as the text null.
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }

    public static void debugWithException(String tag, String msg, Throwable th) {
        Log.d(tag, msg, th);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Unlike the other methods, this one uses the fixed tag MimoSdk.
     */
    public static void infoWithException(String msg, Throwable th) {
        Log.i("MimoSdk", msg, th);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable th) {
        Log.e(tag, msg, th);
    }
}
