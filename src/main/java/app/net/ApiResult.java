package app.net;

import com.miui.zeus.mimo.sdk.server.http.Error;

/**
 * The outcome of one call to a server: the parsed body, or the transport error.
 */
public final class ApiResult {
    public final Object data;
    public final Error error;

    /**
     * Either field may be null; neither is checked here.
     */
    public ApiResult(Object data, Error error) {
        this.data = data;
        this.error = error;
    }
}
