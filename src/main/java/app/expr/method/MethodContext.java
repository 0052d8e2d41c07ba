package app.expr.method;

/**
 * The name and argument values of one function call.
 */
public final class MethodContext {
    public String name;
    /**
     * Both fields start out null until set.
     */
    public Object[] values;
}
