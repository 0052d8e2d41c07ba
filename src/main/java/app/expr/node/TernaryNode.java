/*
 * Evaluates a conditional expression and returns the result of whichever branch the condition
 * selects.
 */
package app.expr.node;

import com.bytedance.adsdk.ud.ud.gg.e_2;

import java.util.Map;

import app.expr.type.ResultType;
import org.json.JSONObject;

public final class TernaryNode implements ExprNode {

    /**
     * The three children are public and must be assigned before evaluate or toExpressionString is
     * called.
     */
    public ExprNode condition;
    public ExprNode ifTrue;
    public ExprNode ifFalse;

    @Override
    public final Object evaluate(Map<String, JSONObject> param) {
        // A null condition yields null without evaluating either branch. A non-Boolean condition
        // throws ClassCastException. Only the selected branch is evaluated.
        Object value = condition.evaluate(param);
        if (value == null) {
            return null;
        }
        Boolean booleanValue = (Boolean) value;
        if (booleanValue) {
            return ifTrue.evaluate(param);
        } else {
            return ifFalse.evaluate(param);
        }

    }

    @Override
    public final ResultType getResultType() {
        return e_2.OPERATOR_RESULT;
    }

    @Override
    public final String toString() {
        return toExpressionString();
    }

    @Override
    public final String toExpressionString() {
        // The expression is rendered with no parentheses or spaces, for example "a?b:c".
        return condition.toExpressionString() + "?"
                + ifTrue.toExpressionString() + ":"
                + ifFalse.toExpressionString();
    }
}
