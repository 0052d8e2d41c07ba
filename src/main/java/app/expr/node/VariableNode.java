/*
 * Represents either a variable path read from JSON data or a node whose value carries a typed
 * result. For kind 0 the value is a dotted path string. Evaluation walks that path through the
 * JSONObject stored under "default_key" in the parameter map using resolvePath. resolvePath
 * recurses one segment at a time and descends into nested objects, indexed arrays and JSON text
 * held in string fields. Any other kind casts value to gg for getResultType and
 * toExpressionString, and evaluate throws.
 */
package app.expr.node;

import android.text.TextUtils;

import com.bytedance.adsdk.ud.ud.gg.e_2;
import com.bytedance.adsdk.ud.ud.gg.gg;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.expr.type.ResultType;

/**
 * Variable operation node
 */
public final class VariableNode implements ExprNode {

    /**
     * Selects how value is read; only kind 0 can be evaluated.
     */
    public final int kind;
    public final Object value;

    public VariableNode(int i, Object objval) {
        this.kind = i;
        this.value = objval;
    }

    @Override
    public final Object evaluate(Map mValue) {
        switch (this.kind) {
            case 0: {
                Object val = null;
                // A null or empty map, or an empty path, gives null.
                if (mValue != null) {
                    if (mValue.size() > 0) {
                        String exp = (String) value;
                        // The entry must be a JSONObject or absent, otherwise this cast throws
                        // ClassCastException.
                        JSONObject jsonObject = (JSONObject) mValue.get("default_key");
                        if (TextUtils.isEmpty(exp)) {
                            val = null;
                        } else {
                            // Example: "user.tags[1].name" splits into "user", "tags[1]" and
                            // "name"; brackets are handled inside each segment, not by the split.
                            String[] fieldExp = exp.split("\\.");
                            val = resolvePath(fieldExp, 0, jsonObject);
                        }

                        // JSON null becomes Java null so it reads the same as a missing field.
                        if (val == JSONObject.NULL) {
                            val = null;
                        }
                    }
                }

                return val;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final ResultType getResultType() {
        switch (this.kind) {
            case 0:
                return e_2.VARIABLE;
            default:
                return (gg) this.value;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "VariableNode [literals=" + (String) value + "]";
            default:
                return toExpressionString();
        }
    }

    @Override
    public final String toExpressionString() {
        switch (this.kind) {
            case 0:
                return (String)value;
            default:
                return ((gg)this.value).i();
        }
    }

    // Walks a dotted path such as "a.b[2].c" through nested JSON objects and arrays
    public static Object resolvePath(String[] fieldExp, int pos, JSONObject json) {
        // Trace: with {"a":{"b":[0,{"c":5}]}} and path "a.b[1].c", segment "a" gives an object,
        // "b[1]" gives the element {"c":5}, and "c" gives 5. A null or empty segment array gives
        // null.
        Object result = null;
        if (fieldExp != null && fieldExp.length > 0) {
            // Stepping past the last segment or reaching a null object gives null.
            if (pos < fieldExp.length && json != null) {
                String ss = fieldExp[pos];
                int i = ss.indexOf("[");
                int j = ss.indexOf("]");
                // Example: "tags[1]" gives key "tags" and index "1"; only the first bracket pair
                // in a segment is read.
                if (i >= 0 && j >= 0 && i <= j) {
                    String key = ss.substring(0, i);
                    String index =ss.substring(i+1, j);
                    int number = 0;
                    try {
                        // A non-integer index such as "tags[x]" prints the stack trace and returns
                        // null.
                        number = Integer.parseInt(index);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                        return result;
                    }
                    Object tmp = json.opt(key);
                    // A missing key, a value that is not an array, or an out-of-range index all
                    // leave result as null.
                    if (tmp instanceof JSONArray){
                        result = ((JSONArray) tmp).opt(number);
                    }
                } else {
                    result = json.opt(ss);
                }

                // The last segment returns whatever was found, which can be any JSON type.
                if (pos == fieldExp.length - 1) {
                    return result;
                } else if (result instanceof String) {
                    try {
                        JSONObject tmp = new JSONObject((String) result);
                        return resolvePath(fieldExp, pos + 1, tmp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return result;
                    }
                } else if (result instanceof JSONObject) {
                    return resolvePath(fieldExp, pos + 1, (JSONObject) result);
                } else {
                    // An intermediate number, boolean, array or missing value ends the walk with
                    // null.
                    return null;
                }
            } else {
                return result;
            }
        } else {
            return result;
        }
    }
}
