/*
 * Receives the result of an ad load and moves it onto the main thread before telling the app's
 * load listener. Failures are passed on directly with the error's code and message. Successes go
 * to NativeAdLoadRunnable, which picks the ad out of the list.
 */
package ad.nativead;

import com.miui.zeus.mimo.sdk.NativeAd;

import app.common.TaskRunner;
import app.ads.error.AdError;
import app.ads.dispatch.AdLoadCallback;

import java.util.ArrayList;

public final class NativeAdLoadCallback implements AdLoadCallback {
    public final NativeAdLoadContext loadContext;

    public NativeAdLoadCallback(NativeAdLoadContext loadContext) {
        this.loadContext = loadContext;
    }

    @Override
    public final void onFailure(AdError adError) {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                NativeAd.NativeAdLoadListener listener = loadContext.listener;
                if (listener != null) {
                   listener. onAdLoadFailed(adError.code, adError.message);
                }
            }
        });
    }

    @Override
    public final void onSuccess2(final ArrayList adInfoList) {
        TaskRunner.runOnMainThread(new NativeAdLoadRunnable(this, adInfoList));
    }
}
