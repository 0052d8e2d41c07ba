/*
 * Zero-argument Kotlin Function callback whose invoke returns R.
 */
package functions;

public interface ActionCallback<R> extends kotlin.Function<R> {
    public R invoke();
}
