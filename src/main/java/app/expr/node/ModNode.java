/*
 * Computes the remainder of the left child's numeric result divided by the right child's, using
 * Java's % for each pair of operand types. A null from either child short-circuits to null.
 * Otherwise both values are cast to Number and dispatched on their boxed classes, with Byte and
 * Short handled as int. The boxed result type follows the wider operand, giving Integer, Long,
 * Float or Double.
 */
package app.expr.node;

import androidx.concurrent.futures.StringConcat;

import com.bytedance.adsdk.ud.ud.gg.fu;

import java.util.Map;

import org.json.JSONObject;

/**
 * Modulo operation node
 */
public final class ModNode extends BinaryExpression {

    public ModNode() {
        super(fu.MOD);
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> param) {
        Object o1 = left.evaluate(param);
        if (o1 == null) {
            return null;
        }
        // The right child is evaluated only after the left is known to be non-null.
        Object o2 = right.evaluate(param);
        if (o2 == null) {
            return null;
        }
        // A non-numeric value such as a String or Boolean fails here with ClassCastException.
        Number n1 = (Number) o1;
        Number n2 = (Number) o2;
        // Java's remainder takes the sign of the dividend, so -7 % 3 gives -1 and 7 % -3 gives 1.
        // Types follow numeric promotion, so int % long gives Long.
        if (n1 instanceof Integer || n1 instanceof Short || n1 instanceof Byte) {
            int ii1 = n1.intValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                // An int or long divisor of zero throws ArithmeticException, while a float or
                // double zero divisor gives NaN instead.
                return ii1 % n2.intValue();
            } else if (n2 instanceof Long) {
                return ii1 % n2.longValue();
            } else if (n2 instanceof Float) {
                // Floating remainders keep the fraction: int 7 % float 2.5 gives Float 2.0.
                return ii1 % n2.floatValue();
            } else if (n2 instanceof Double) {
                return ii1 % n2.doubleValue();
            } else {
                throw new UnsupportedOperationException(StringConcat.valueAfter(n2, "This type of addition operation is not supported"));
            }
        } else if (n1 instanceof Long) {
            long ll1 = n1.longValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return ll1 % n2.intValue();
            } else if (n2 instanceof Long) {
                return ll1 % n2.longValue();
            } else if (n2 instanceof Float) {
                return ll1 % n2.floatValue();
            } else if (n2 instanceof Double) {
                return ll1 % n2.doubleValue();
            } else {
                throw new UnsupportedOperationException(StringConcat.valueAfter(n2, "This type of addition operation is not supported"));
            }
        } else if (n1 instanceof Float) {
            float f1 = n1.floatValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                // Example: Float 7.5 % Integer 2 gives Float 1.5.
                return f1 % n2.intValue();
            } else if (n2 instanceof Long) {
                return f1 % n2.longValue();
            } else if (n2 instanceof Float) {
                return f1 % n2.floatValue();
            } else if (n2 instanceof Double) {
                return f1 % n2.doubleValue();
            } else {
                throw new UnsupportedOperationException(StringConcat.valueAfter(n2, "This type of addition operation is not supported"));
            }
        } else if (n1 instanceof Double) {
            double d1 = n1.doubleValue();
            if (n2 instanceof Integer || n2 instanceof Short || n2 instanceof Byte) {
                return d1 % n2.intValue();
            } else if (n2 instanceof Long) {
                return d1 % n2.longValue();
            } else if (n2 instanceof Float) {
                return d1 % n2.floatValue();
            } else if (n2 instanceof Double) {
                return d1 % n2.doubleValue();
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
