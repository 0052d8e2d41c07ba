/*
 * Evaluates a binary node as logical OR or AND, chosen by the operator value from construction,
 * and turns each child result into a boolean through ExpressionParser.isTruthy.
 */
package app.expr.node;

import com.bytedance.adsdk.ud.ud.gg.fu;

import java.util.Map;

import app.expr.parse.ExpressionParser;

/**
 * Logical operation node
 */
public final class LogicalNode extends BinaryExpression {

    public final int operator; // 0 OR, otherwise AND

    public LogicalNode(int type) {
        super(type != 1 ? fu.DOUBLE_BAR : fu.DOUBLE_AMP);
        this.operator = type;
    }

    @Override
    public final Object evaluate(Map param) {
        // Any non-zero operator means AND. Java short-circuiting applies, so the right child is
        // not evaluated when the left already decides, and the result is always a Boolean, never
        // null.
        if (operator != 0) {
            return ExpressionParser.isTruthy(left.evaluate(param))
                    && ExpressionParser.isTruthy(right.evaluate(param));
        } else {
            return ExpressionParser.isTruthy(left.evaluate(param))
                    || ExpressionParser.isTruthy(right.evaluate(param));
        }
    }

    @Override
    public final String toString() {
        if (operator == 1) {
            return toExpressionString();
        } else {
            return toExpressionString();
        }
    }
}
