package app.ads.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad server's answer: status and code 0 mean success; ads holds the ads' JSON, config the
 * slot's settings.
 */
public final class AdResponse {
    public final int status;
    public final int errorCode;
    public final String message;
    public final JSONArray ads;
    public final JSONObject config;

    public AdResponse(JSONObject json) {
        // A missing field reads as 0 or an empty string, so an answer with neither status nor code
        // counts as successful.
        status = json.optInt("status");
        errorCode = json.optInt("code");
        message = json.optString("message");
        JSONArray adInfos = json.optJSONArray("adInfos");
        // ads is never null. config may be null.
        ads = adInfos != null ? adInfos : new JSONArray();
        config = json.optJSONObject("config");
    }

    public boolean isSuccessful() {
        return status == 0 && errorCode == 0;
    }
}
