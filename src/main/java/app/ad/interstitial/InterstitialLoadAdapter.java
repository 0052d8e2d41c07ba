/*
 * Bridges the ad request callback to the interstitial: failures go straight to the listener on the
 * calling thread, and successes go to AdLoadTask on the shared working executor.
 */
package app.ad.interstitial;

import app.common.ThreadPools;

import app.ads.error.AdError;

import app.ads.dispatch.AdLoadCallback;

import java.util.ArrayList;

public final class InterstitialLoadAdapter implements AdLoadCallback {
    public final InterstitialAdImpl owner;

    public InterstitialLoadAdapter(InterstitialAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(AdError adError) {
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(adError.code, adError.message);
        }
    }

    @Override
    public final void onSuccess2(ArrayList arrayList) {
        ThreadPools.workingExecutor.submit(new AdLoadTask(owner, arrayList));
    }
}
