package android.support.v4.media;

/**
 * String concatenation of three parts.
 */
public final class g_2 {

    public static String e(String a, String b, String c) {
        return a + b + c;
    }
}
