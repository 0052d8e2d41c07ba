package android.support.v4.media;

/**
 * String concatenation of three parts.
 */
public final class TextConcat {

    public static String concat(String a, String b, String c) {
        // A null part appears as the text "null" in the result.
        return a + b + c;
    }
}
