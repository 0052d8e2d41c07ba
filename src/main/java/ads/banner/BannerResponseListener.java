package ads.banner;

import app.common.ThreadPools;
import errors.AdError;
import loader.AdLoadCallback;

import java.util.ArrayList;

/**
 * Receives the initial banner load result and moves the response handling off the calling thread
 * onto the working executor.
 */
public final class BannerResponseListener implements AdLoadCallback {
    public final BannerAdImpl owner;

    public BannerResponseListener(BannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadFailed(AdError error) {
        BannerAdImpl.notifyLoadFailed(owner, error);
    }

    @Override
    public void onAdsLoaded(ArrayList list) {
        ThreadPools.workingExecutor.submit(new AdResponseHandler(owner, list));
    }
}
