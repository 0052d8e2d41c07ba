/*
 * Mutable box for one int value, shared and updated by reference.
 */
package app.lottie;

public final class IntHolder {
    public int value;

    public IntHolder() {
    }
}
