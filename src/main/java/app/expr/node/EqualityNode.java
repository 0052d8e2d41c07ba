/*
 * Evaluates a binary node as equality or as less-than-or-equal, chosen by the operator value from
 * construction, and compares the results of both children against one parameter map.
 */
package app.expr.node;

import com.bumptech.glide.manager.SdkHelper;
import com.bytedance.adsdk.ud.ud.gg.fu;
import com.google.gson.internal.SdkFileUtils;

import java.util.Map;

/**
 * Equality operation node
 */
public final class EqualityNode extends BinaryExpression {

    public final int operator; // 0 equality, otherwise less than or equal

    public EqualityNode(int type) {
        super(type != 1 ? fu.EQ : fu.LT_EQ);
        this.operator = type;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final Object evaluate(Map param) {
        // Any non-zero operator takes this path. The result is the negation of greaterThan, and a
        // null on either side yields null rather than false.
        if (operator != 0) {
            Object o1 = left.evaluate(param);
            if (o1 == null) {
                return null;
            }
            Object o2 = right.evaluate(param);
            if (o2 == null) {
                return null;
            }

            // The right value must be a Number or this cast throws ClassCastException.
            Number n2 = (Number) o2;
            return !SdkHelper.greaterThan(o1, n2);
        } else {
            // Two nulls count as equal and exactly one null as unequal. Numbers use numbersEqual
            // because boxed types of different classes never match under equals.
            Object o1 = left.evaluate(param);
            Object o2 = right.evaluate(param);

            if (o1 == null && o2 == null) {
                return Boolean.TRUE;
            } else if (o1 == null && o2 != null) {
                return Boolean.FALSE;
            } else if (o1 != null && o2 == null) {
                return Boolean.FALSE;
            }

            boolean equal;
            if (o1 instanceof Number && o2 instanceof Number) {
                equal = SdkFileUtils.numbersEqual((Number) o1, (Number) o2);
            } else {
                equal = o1.equals(o2);
            }

            return equal;
        }
    }
}
