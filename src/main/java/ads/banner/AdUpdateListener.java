/*
 * Receives the result of an ad update request. A successful list is handed to a worker thread for
 * processing, and a failure is only logged, without touching the banner.
 */
package ads.banner;

import app.common.SdkLog;
import app.common.ThreadPools;
import app.ads.error.AdError;
import app.ads.dispatch.AdLoadCallback;

import java.util.ArrayList;

public final class AdUpdateListener implements AdLoadCallback {
    public final BannerAdImpl owner;

    public AdUpdateListener(BannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess2(ArrayList ads) {
        ThreadPools.workingExecutor.submit(new AdUpdateTask(this, ads));
    }

    @Override
    public void onFailure(AdError error) {
        SdkLog.debugObjects("BannerAdImpl", "updateLoadAd error ", error.code, " code ", error.code);
    }
}
