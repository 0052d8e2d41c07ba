package app.ads.model;

import app.ads.dispatch.AdLoadCallback;

/**
 * One ad fetch: the ad slot (upId), the ad type the caller expects, and who hears the result.
 */
public final class AdRequest {
    /**
     * upId and adType are put into the request body as given.
     */
    public final String upId;
    public final String adType;
    /**
     * Receives the outcome of this fetch.
     */
    public final AdLoadCallback callback;

    public AdRequest(String upId, String adType, AdLoadCallback callback) {
        this.upId = upId;
        this.adType = adType;
        this.callback = callback;
    }
}
