/*
 * Decides less-than on two evaluated operands; a null left operand returns null before the right
 * one is evaluated.
 */
package app.expr.node;

import com.bumptech.glide.manager.SdkHelper;
import com.bytedance.adsdk.ud.ud.gg.fu;
import com.google.gson.internal.SdkFileUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Less-than node: null if either side is null; both sides must be Numbers.
 */
public final class LessNode extends BinaryExpression {

    public LessNode() {
        super(fu.LT);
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
        Number n2 = (Number) o2;
        // Less-than is taken as neither greater nor equal, which negates GreaterEqualNode's test,
        // so for the same operands the two nodes always give opposite results.
        return !SdkHelper.greaterThan(o1, n2) && !SdkFileUtils.numbersEqual((Number) o1, n2);
    }
}
