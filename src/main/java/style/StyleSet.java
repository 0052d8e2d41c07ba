package style;

/**
 * Styles of a configuration; Factory makes the default one.
 */
public final class StyleSet {

    public static final class Style {
    }

    public static final class Factory {
        /**
         * Returns a new Style on every call, so callers never share one.
         */
        public static Style createDefault() {
            return new Style();
        }
    }
}
