package androidx.concurrent.futures;

/**
 * String joining helpers.
 */
public final class b_2 {

    /** The text followed by the value: c(3.5, "bad: ") gives "bad: 3.5". */
    public static String c(Object value, String text) {
        return text + value;
    }

    /** The three parts joined. */
    public static String d(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }
}
