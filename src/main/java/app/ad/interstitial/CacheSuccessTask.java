package app.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import analytics.diagnosis.DiagnosisTracker;

/**
 * Posted to the main thread; reports load success and logs a CACHE diagnosis event.
 */
public final class CacheSuccessTask implements Runnable {
    public final InterstitialAdImpl owner;

    public CacheSuccessTask(InterstitialAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // With no listener set the success is only tracked, as the failure paths skip it.
        if (owner.listener != null) {
            owner.listener.onAdLoadSuccess();
        }
        BaseAdInfo adInfo = owner.adInfo;
        if (adInfo != null) {
            DiagnosisTracker.trackInfo(adInfo.getUpId(), owner.adInfo, "CACHE", null, System.currentTimeMillis(),
                    null);
        }
    }
}
