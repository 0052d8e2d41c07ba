/*
 * Evaluates a binary node as either not-equal or greater-than, chosen by the operator value given
 * at construction. Both children are evaluated against the same parameter map and their results
 * are compared.
 */
package app.expr.node;

import com.bumptech.glide.manager.SdkHelper;
import com.bytedance.adsdk.ud.ud.gg.fu;
import com.google.gson.internal.SdkFileUtils;

import java.util.Map;

/**
 * Comparison operation node
 */
public final class ComparisonNode extends BinaryExpression {

    public final int operator; // 0 greater than, otherwise not equal

    public ComparisonNode(int type) {
        super(type != 1 ? fu.GT : fu.NOT_EQ);
        this.operator = type;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Object evaluate(Map param) {
        // Any non-zero operator takes the not-equal path. Nulls are checked first: two nulls count
        // as equal, so the result is false, and exactly one null gives true.
        if (operator != 0) {
            Object o1 = left.evaluate(param);
            Object o2 = right.evaluate(param);

            if (o1 == null && o2 == null) {
                return Boolean.FALSE;
            } else if (o1 == null && o2 != null) {
                return Boolean.TRUE;
            } else if (o1 != null && o2 == null) {
                return Boolean.TRUE;
            }

            boolean not_equal;
            // Two numbers go through numbersEqual instead of equals, because a boxed Integer 1 and
            // a Long 1 are not equal under equals.
            if (o1 instanceof Number && o2 instanceof Number) {
                not_equal = !SdkFileUtils.numbersEqual((Number) o1, (Number) o2);
            } else {
                not_equal = !o1.equals(o2);
            }

            return not_equal;
        } else {
            // Greater-than yields null, not false, when either side is null, and the right child
            // is not evaluated when the left is null.
            Object o1 = left.evaluate(param);
            if (o1 == null) {
                return null;
            }
            Object o2 = right.evaluate(param);
            if (o2 == null) {
                return null;
            }

            // The right value must be a Number or this cast throws ClassCastException; the left is
            // passed to greaterThan as an Object.
            Number n2 = (Number) o2;
            return SdkHelper.greaterThan(o1, n2);
        }
    }

}
