/*
 * Holds a constant ZERO set to 0 during static initialisation; the static block also builds four
 * ThreadLocal objects in a local array.
 */
package time;

public final class ThreadLocalHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        ThreadLocal[] locals = new ThreadLocal[4];
        // Initialize with default values
        for (int i = 0; i < 4; i++) {
            locals[i] = new ThreadLocal<>();
        }
    }
}
