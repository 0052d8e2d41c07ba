/*
 * Eight-parameter Kotlin Function type; it declares no invoke method.
 */
package functions;

public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {
}
