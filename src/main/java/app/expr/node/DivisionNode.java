/*
 * Divides the left child's numeric result by the right child's, keeping Java's own arithmetic for
 * each pair of operand types. A null from either child short-circuits to null. Otherwise both
 * values are cast to Number and dispatched on their boxed classes, with Byte and Short handled as
 * int. The boxed result type follows the wider operand, so callers can receive Integer, Long,
 * Float or Double.
 */
package app.expr.node;

import androidx.concurrent.futures.StringConcat;

import com.bytedance.adsdk.ud.ud.gg.fu;

import java.util.Map;

import org.json.JSONObject;

/**
 * Division operation node
 */
public final class DivisionNode extends BinaryExpression {

    public DivisionNode() {
        super(fu.DIVISION);
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> param) {
        Object o1 = left.evaluate(param);
        if (o1 == null) {
            return null;
        }
        Object o2 = right.evaluate(param);
        // The right child is evaluated only after the left is known to be non-null.
        if (o2 == null) {
            return null;
        }
        // A non-numeric value such as a String or Boolean fails here with ClassCastException.
        Number n1 = (Number) o1;
        Number n2 = (Number) o2;
        // Result types follow binary numeric promotion: int 7 / int 2 gives Integer 3 with
        // truncation, int 7 / double 2.0 gives Double 3.5, and int / long gives Long.
        if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
            int ii1 = n1.intValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                // An int or long divisor of zero throws ArithmeticException, while a float or
                // double divisor of zero gives Infinity or NaN instead.
                return ii1 / n2.intValue();
            } else if (n2 instanceof Long) {
                return ii1 / n2.longValue();
            } else if (n2 instanceof Float) {
                return ii1 / n2.floatValue();
            } else if (n2 instanceof Double) {
                return ii1 / n2.doubleValue();
            } else {
                // Number subclasses outside the four handled families, such as BigDecimal, reach
                // this exception.
                throw new UnsupportedOperationException(StringConcat.valueAfter(n2, "This type of addition operation is not supported"));
            }
        } else if (n1 instanceof Long) {
            long ll1 = n1.longValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return ll1 / n2.intValue();
            } else if (n2 instanceof Long) {
                return ll1 / n2.longValue();
            } else if (n2 instanceof Float) {
                // A long divided by a float yields a Float, so large long values can lose
                // precision.
                return ll1 / n2.floatValue();
            } else if (n2 instanceof Double) {
                return ll1 / n2.doubleValue();
            } else {
                throw new UnsupportedOperationException(StringConcat.valueAfter(n2, "This type of addition operation is not supported"));
            }
        } else if (n1 instanceof Float) {
            float f1 = n1.floatValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return f1 / n2.intValue();
            } else if (n2 instanceof Long) {
                return f1 / n2.longValue();
            } else if (n2 instanceof Float) {
                return f1 / n2.floatValue();
            } else if (n2 instanceof Double) {
                // float / double promotes to Double, whereas float / int and float / long stay
                // Float.
                return f1 / n2.doubleValue();
            } else {
                throw new UnsupportedOperationException(StringConcat.valueAfter(n2, "This type of addition operation is not supported"));
            }
        } else if (n1 instanceof Double) {
            double d1 = n1.doubleValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return d1 / n2.intValue();
            } else if (n2 instanceof Long) {
                return d1 / n2.longValue();
            } else if (n2 instanceof Float) {
                return d1 / n2.floatValue();
            } else if (n2 instanceof Double) {
                return d1 / n2.doubleValue();
            } else {
                throw new UnsupportedOperationException(StringConcat.valueAfter(n2, "This type of addition operation is not supported"));
            }
        } else {
            // Reached when the left value is a Number of an unhandled class, after the right value
            // has already been evaluated.
            throw new UnsupportedOperationException(StringConcat.valueAfter(n1, "This type of addition operation is not supported"));
        }
    }
}
