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
        // listener is not null-checked, so a null listener throws here.
        owner.listener.onAdLoadSuccess();
        BaseAdInfo adInfo = owner.adInfo;
        if (adInfo != null) {
            DiagnosisTracker.trackInfo(adInfo.getUpId(), owner.adInfo, "CACHE", null, System.currentTimeMillis(),
                    null);
        }
    }
}
