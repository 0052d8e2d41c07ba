package jsbridge;

import org.json.JSONObject;

/**
 * Shown callers are absent; the first argument is a JSONObject despite its name.
 */
public interface JsFunction {
    Object invoke(JSONObject callbackId, Object[] params);
}
