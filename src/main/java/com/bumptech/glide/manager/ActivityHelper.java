package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the activity a view lives in, says whether an activity is gone, and flattens a JSON object.
 */
public final class ActivityHelper {

    public static Activity findActivity(View view) {
        Context context = view.getContext();
        // Unwraps context wrappers until it finds an Activity. The walk stops at the first context
        // that is not a wrapper and then returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** True when the activity is finishing or destroyed. */
    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** The top-level members of a JSON object as strings, in the object's order. */
    public static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each value is kept as a string. Nested objects and arrays are stored as text and not
            // flattened further.
            map.put(key, json.optString(key));
        }
        return map;
    }
}
