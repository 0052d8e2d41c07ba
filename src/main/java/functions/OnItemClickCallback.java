/*
 * One-argument Kotlin Function callback whose invoke takes P1 and returns R.
 */
package functions;

public interface OnItemClickCallback<P1,R> extends kotlin.Function<R> {
    public R invoke(P1 p1);
}
