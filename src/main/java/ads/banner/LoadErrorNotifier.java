/*
 * Wraps the owner's load-failure notice in a Runnable so that it can be run on another thread.
 */
package ads.banner;

import app.ads.error.AdError;

public final class LoadErrorNotifier implements Runnable {
    public final BannerAdImpl owner;
    public final AdError error;

    public LoadErrorNotifier(BannerAdImpl owner, AdError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        BannerAdImpl.notifyLoadFailed(owner, error);
    }

}
