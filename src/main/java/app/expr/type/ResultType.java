package app.expr.type;

/**
 * The kind of value or symbol an expression node stands for.
 */
public interface ResultType {
}
