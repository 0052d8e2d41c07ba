/*
 * Parses numeric literal text once at construction and returns the same boxed Number on every
 * evaluation.
 */
package app.expr.node;

import com.bytedance.adsdk.ud.ud.gg.e_2;

import java.util.Map;

import org.json.JSONObject;

import app.expr.type.ResultType;

/**
 * Number operation node
 */
public final class NumberNode implements ExprNode {

    public Number value;

    public NumberNode(String text) {
        int posDot = text.indexOf('.');
        // Text without a dot becomes an Integer and falls back to Long when it is out of int
        // range, so "3000000000" gives a Long. Text that fits neither type throws
        // NumberFormatException.
        if (posDot < 0) {
            try {
                value = Integer.valueOf(text);
            } catch (NumberFormatException e) {
                value = Long.valueOf(text);
            }
        } else {
            // Text with a dot becomes a Float and switches to Double only when the float overflows
            // to infinity, as "1.0e39" does.
            value = Float.valueOf(text);
            if (Float.isInfinite(value.floatValue())) {
                value = Double.valueOf(text);
            }
        }
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> param) {
        return value;
    }

    @Override
    public final ResultType getResultType() {
        return e_2.NUMBER;
    }

    @Override
    public final String toString() {
        return toExpressionString();
    }

    @Override
    public final String toExpressionString() {
        return this.value.toString();
    }
}
