/*
 * Receives the result of the initial banner load request. Failures go straight to the owner's
 * failure notice, and a successful list is processed on a worker thread by AdResponseHandler.
 */
package ads.banner;

import app.common.ThreadPools;
import app.ads.error.AdError;
import app.ads.dispatch.AdLoadCallback;

import java.util.ArrayList;

public final class BannerResponseListener implements AdLoadCallback {
    public final BannerAdImpl owner;

    public BannerResponseListener(BannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(AdError error) {
        BannerAdImpl.notifyLoadFailed(owner, error);
    }

    @Override
    public void onSuccess2(ArrayList list) {
        ThreadPools.workingExecutor.submit(new AdResponseHandler(owner, list));
    }
}
