package jsbridge;

import org.json.JSONObject;

/**
 * A function a template calls by name: it gets the template's data and the call's arguments.
 */
public interface JsFunction {
    Object invoke(JSONObject data, Object[] params);
}
