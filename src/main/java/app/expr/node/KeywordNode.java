/*
 * Holds a literal true, false or null parsed from keyword text and returns it unchanged on every
 * evaluation.
 */
package app.expr.node;

import com.bytedance.adsdk.ud.ud.gg.e_2;

import java.util.Map;

import org.json.JSONObject;

import app.expr.type.ResultType;

/**
 * Keyword node
 */
public final class KeywordNode implements ExprNode {

    public final Boolean value;

    public KeywordNode(String keywordValue) {
        // Matching ignores case, so "TRUE" and "False" are accepted. Any other text throws
        // IllegalArgumentException, and a null argument throws NullPointerException.
        if (keywordValue.equalsIgnoreCase("true")) {
            value = Boolean.TRUE;
        } else if (keywordValue.equalsIgnoreCase("false")) {
            value = Boolean.FALSE;
        } else if (keywordValue.equalsIgnoreCase("null")) {
            value = null;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> param) {
        return value;
    }

    @Override
    public final ResultType getResultType() {
        return e_2.CONSTANT;
    }

    @Override
    public final String toString() {
        return "KeywordNode [keywordValue=" + value + "]";
    }

    @Override
    public final String toExpressionString() {
        // Output is normalised: "True" renders as "true", and the null keyword renders as "NULL".
        return value != null ? value.toString() : "NULL";
    }
}
