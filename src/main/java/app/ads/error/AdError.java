package app.ads.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/**
 * A failed ad load: the code and message handed to the load listener.
 */
public final class AdError {
    public int code;
    public String message;

    /**
     * Empty error: code 0 and a null message until they are set.
     */
    public AdError() {
    }

    /**
     * Copies the SDK error's code and message.
     */
    public AdError(MimoAdError error) {
        this.code = error.ERROR_CODE;
        this.message = error.ERROR_MSG;
    }
}
