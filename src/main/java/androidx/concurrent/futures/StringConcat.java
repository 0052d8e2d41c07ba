package androidx.concurrent.futures;

/**
 * String joining helpers.
 */
public final class StringConcat {

    /** The text followed by the value: valueAfter(3.5, "bad: ") gives "bad: 3.5". */
    public static String valueAfter(Object value, String text) {
        return text + value;
    }

    /** The three parts joined. */
    public static String concat(Object a, Object b, Object c) {
        // String.valueOf makes this a string join even when no part is a String; a null part
        // prints as "null".
        return String.valueOf(a) + b + c;
    }
}
