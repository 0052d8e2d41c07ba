package app.expr.node;

import com.bytedance.adsdk.ud.ud.gg.fu;

import java.util.Map;

import org.json.JSONObject;

/**
 * Subtract operation node: null on either side gives null (the right side is skipped when the left
 * is null); numbers follow Java promotion.
 */
public final class SubtractNode extends BinaryExpression {

    public SubtractNode() {
        super(fu.MINUS);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> param) {
        Object o1 = left.evaluate(param);
        if (o1 == null) {
            return null;
        }
        Object o2 = right.evaluate(param);
        if (o2 == null) {
            return null;
        }
        // A non-Number operand throws ClassCastException from the cast, and Integer.MIN_VALUE - 1
        // wraps to Integer.MAX_VALUE.
        return arithmetic((Number) o1, (Number) o2, '-');
    }
}
