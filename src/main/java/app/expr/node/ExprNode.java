package app.expr.node;

import java.util.Map;

import org.json.JSONObject;

import app.expr.type.ResultType;

/**
 * A node of an expression tree (and a token before the tree is built): its value against the JSON
 * stored under "default_key", its kind, and its text.
 */
public interface ExprNode {
    /**
     * A null result stands for an absent value, and most operator nodes pass it on upward.
     */
    Object evaluate(Map<String, JSONObject> param);

    ResultType getResultType();

    String toExpressionString();
}
