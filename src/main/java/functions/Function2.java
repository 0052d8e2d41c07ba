/*
 * Two-argument Kotlin Function whose invoke takes P1, P2 and returns R.
 */
package functions;

public interface Function2<P1, P2, R> extends kotlin.Function<R> {
    public R invoke(P1 p1, P2 p2);
}
