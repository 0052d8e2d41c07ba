/*
 * Posted to the main thread by the download callback, it reports a failed resource download to the
 * load listener if one is set.
 */
package app.ad.interstitial;

import app.ads.error.AdError;

public final class ErrorNotifyTask implements Runnable {
    public final InterstitialAdImpl owner;
    public final AdError error;

    public ErrorNotifyTask(InterstitialAdImpl owner, AdError adError) {
        this.owner = owner;
        this.error = adError;
    }

    @Override
    public final void run() {
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(error.code, error.message);
        }
    }
}
