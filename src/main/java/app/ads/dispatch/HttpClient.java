/*
 * Does one blocking round trip per fetch call and reports network, HTTP and JSON trouble as a
 * value rather than an exception: it returns an ApiResult carrying either the parsed AdResponse or
 * an Error. Any status other than 200 becomes SERVER_ERROR, a JSON failure in building the body or
 * reading the reply becomes PARSE_ERROR, and any I/O failure, including timeouts, becomes
 * NETWORK_ERROR. The connection is dropped in every case once fetch returns.
 */
package app.ads.dispatch;

import android.content.Context;

import app.ads.model.AdRequest;
import app.ads.model.AdResponse;
import app.common.SdkLog;
import app.config.SdkConstants;
import app.net.ApiResult;

import com.miui.zeus.mimo.sdk.server.http.Error;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts an ad request as JSON to the ad server and reads its answer into an AdResponse.
 */
public final class HttpClient {
    public final String url;

    public HttpClient(String url) {
        this.url = url;
    }

    public ApiResult fetch(Context context, AdRequest request) {
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject()
                    .put("upId", request.upId)
                    .put("adType", request.adType)
                    .put("packageName", context.getPackageName())
                    .put("sdkVersion", "5.2.3");
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The same limit guards connecting and each read, so a stalled server ends as
            // NETWORK_ERROR rather than a hang.
            connection.setConnectTimeout(SdkConstants.timeoutMillis);
            connection.setReadTimeout(SdkConstants.timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the stream here finishes sending the body before getResponseCode waits for
            // the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                SdkLog.error("HttpClient", "ad server answered " + connection.getResponseCode());
                return new ApiResult(null, Error.SERVER_ERROR);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] bytes = new byte[4096];
                // Copies in 4 KB chunks until read reports end of stream (-1).
                for (int n; (n = in.read(bytes)) > 0; ) {
                    buffer.write(bytes, 0, n);
                }
            }
            // The whole reply is decoded as UTF-8 before parsing; AdResponse fills in defaults for
            // missing fields.
            return new ApiResult(new AdResponse(new JSONObject(buffer.toString("UTF-8"))), null);
        } catch (JSONException e) {
            SdkLog.errorWithThrowable("HttpClient", "bad ad server answer", e);
            return new ApiResult(null, Error.PARSE_ERROR);
        } catch (IOException e) {
            SdkLog.errorWithThrowable("HttpClient", "ad request failed", e);
            return new ApiResult(null, Error.NETWORK_ERROR);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
