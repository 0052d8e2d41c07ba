/*
 * Base of the arithmetic and comparison nodes: it holds the operator and both operand subtrees,
 * gives every binary node the same result type and a parenthesized text, and supplies the numeric
 * arithmetic shared by the add, subtract and multiply nodes.
 */
package app.expr.node;

import androidx.concurrent.futures.StringConcat;

import com.bytedance.adsdk.ud.ud.gg.e_2;
import com.bytedance.adsdk.ud.ud.gg.fu;

import app.expr.type.ResultType;

/**
 * A node with an operator between two operands.
 */
public abstract class BinaryExpression implements ExprNode {

    public final fu op;
    /**
     * The constructor leaves both operands unset, and evaluate and toExpressionString dereference
     * them, so both must be assigned first.
     */
    public ExprNode left;
    public ExprNode right;

    public BinaryExpression(fu op) {
        this.op = op;
    }

    @Override
    public ResultType getResultType() {
        return e_2.OPERATOR_RESULT;
    }

    @Override
    public String toExpressionString() {
        // Every binary node wraps itself in parentheses, so a nested node keeps its grouping in
        // the text, for example a sum used as the left operand of a product.
        return "(" + left.toExpressionString() + op.i() + right.toExpressionString() + ")";
    }

    @Override
    public String toString() {
        return toExpressionString();
    }

    /**
     * Applies + - or * with Java promotion: double if either side is Double, else float, else long,
     * else int. Other Number types are rejected.
     */
    protected static Object arithmetic(Number n1, Number n2, char operator) {
        check(n1);
        check(n2);
        // Types are checked from widest to narrowest: Integer 3 and Long 4 give Long 7, and Float
        // 1.5 and Integer 2 give Float 3.5. Short and Byte fall through to int. Any operator other
        // than + or - multiplies, and int or long results wrap on overflow.
        if (n1 instanceof Double || n2 instanceof Double) {
            double a = n1.doubleValue(), b = n2.doubleValue();
            return operator == '+' ? a + b : operator == '-' ? a - b : a * b;
        } else if (n1 instanceof Float || n2 instanceof Float) {
            float a = n1.floatValue(), b = n2.floatValue();
            return operator == '+' ? a + b : operator == '-' ? a - b : a * b;
        } else if (n1 instanceof Long || n2 instanceof Long) {
            long a = n1.longValue(), b = n2.longValue();
            return operator == '+' ? a + b : operator == '-' ? a - b : a * b;
        }
        int a = n1.intValue(), b = n2.intValue();
        return operator == '+' ? a + b : operator == '-' ? a - b : a * b;
    }

    private static void check(Number n) {
        if (!(n instanceof Integer || n instanceof Short || n instanceof Byte || n instanceof Long
                || n instanceof Float || n instanceof Double)) {
            throw new UnsupportedOperationException(StringConcat.valueAfter(n, "This type of operation is not supported"));
        }
    }
}
