/*
 * Evaluates a function call. Each argument node is evaluated first, then the function registered
 * under methodName is looked up through SdkHelper.getFunction. That function is invoked with the
 * "default_key" entry of the parameter map and the argument values. The context field records the
 * name and values of the latest call.
 */
package app.expr.node;

import com.bumptech.glide.manager.SdkHelper;
import com.bytedance.adsdk.ud.ud.gg.ud;

import java.util.Map;

import app.expr.method.MethodContext;
import org.json.JSONObject;

import app.expr.type.ResultType;

/**
 * Used to support function resolution
 */
public final class MethodCallNode implements ExprNode {

    public final String methodName;
    /**
     * Must be assigned before evaluate, where a null array throws NullPointerException;
     * toExpressionString accepts a null array.
     */
    public ExprNode[] arguments;
    public MethodContext context;

    public MethodCallNode(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public final Object evaluate(Map<String, JSONObject> param) {

        // A fresh context replaces the previous one on every evaluation.
        context = new MethodContext();
        context.name = methodName;

        Object[] values = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            // A null slot in the array leaves a null value at the same position instead of
            // failing.
            if (arguments[i] != null) {
                values[i] = arguments[i].evaluate(param);
            }
        }
        context.values = values;
        // param must be non-null here or the lookup of "default_key" throws NullPointerException.
        return SdkHelper.getFunction(context.name).invoke(param.get("default_key"), values);
    }

    @Override
    public final ResultType getResultType() {
        return ud.METHOD;
    }

    @Override
    public final String toExpressionString() {
        StringBuilder sb = new StringBuilder();
        sb.append(methodName).append("(");
        // With no arguments or a null array, the output is just the name followed by "()".
        if (arguments != null && arguments.length > 0) {
            for (int i = 0; i < arguments.length; i++) {
                // Arguments are separated by commas, so two arguments render as f(a,b).
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(arguments[i].toExpressionString());
            }
        }
        sb.append(")");
        return sb.toString();
    }
}
