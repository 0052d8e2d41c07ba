/*
 * Three-argument Kotlin Function whose invoke takes P1 through P3, returning R.
 */
package functions;

public interface Function3<P1, P2, P3, R> extends kotlin.Function<R> {
    public R invoke(P1 p1, P2 p2, P3 p3);

}
