package android.support.v4.media;

/**
 * Appends two strings to a builder and returns the whole text.
 */
public final class BuilderText {
    /**
     * The builder is changed in place, and the result also includes any text it already held.
     */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
