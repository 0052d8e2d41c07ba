package app.network;

import android.net.Uri;
import android.support.v4.media.TextConcat;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UrlUtils {
    /**
     * paramName goes into a regular expression as-is and must start the string or follow "?" or
     * "&", so "ba=1" is not matched by name "a". newQueryParam is a replaceAll replacement, so "$"
     * and "\" in it are read specially. For example, name "a" with value "x" turns "?a = 1&b=2"
     * into "?a=x&b=2". The result is trimmed whenever both inputs are non-blank.
     */
    public static String replaceQueryParam(String originalUrl, String paramName, String newQueryParam) {
        if (TextUtils.isEmpty(originalUrl) || TextUtils.isEmpty(paramName))
            return originalUrl;

        String trimmedUrl = originalUrl.trim();
        String trimmedParam = paramName.trim();

        if(TextUtils.isEmpty(trimmedUrl) || TextUtils.isEmpty(trimmedParam))
            return originalUrl;

        String pattern = TextConcat.concat("(?<![^?&])(", trimmedParam, "\\s*=\\s*[^&#]*)");
        return trimmedUrl.replaceAll(pattern, trimmedParam+"=" + newQueryParam);
    }

    public static  String replaceQueryParams(String originalUrl, Map<String, String> queryParams) {
        // queryParams must not be null. Entries are applied one after another in the map's
        // iteration order, each on the previous result.
        if (TextUtils.isEmpty(originalUrl) || queryParams.isEmpty()) {
            return originalUrl;
        }

        String modifiedUrl = originalUrl;
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            if (entry == null) continue;

            modifiedUrl = replaceQueryParam(modifiedUrl, entry.getKey(), entry.getValue());
        }
        return modifiedUrl;
    }

    public static boolean containsAnyQueryParam(String url, List<String> requiredParams) {
        if (TextUtils.isEmpty(url) || requiredParams == null || requiredParams.isEmpty()) {
            return false;
        }

        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            uri = null;
        }

        if (uri == null) {
            return false;
        }

        Set<String> queryParamNames = uri.getQueryParameterNames();
        if (queryParamNames == null || queryParamNames.isEmpty()) {
            return false;
        }

        // Returns true on the first required name present. Only names are checked, so a parameter
        // with an empty value still counts.
        for (String requiredParam : requiredParams) {
            if (queryParamNames.contains(requiredParam)) {
             return true;
          }
            
        }
        return false;
    }
}
