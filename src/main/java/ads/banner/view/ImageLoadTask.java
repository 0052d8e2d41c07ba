/*
 * Runnable submitted to the worker executor that only posts a ViewSetupTask, carrying the banner
 * and image path, to the main thread.
 */
package ads.banner.view;

import app.common.TaskRunner;

public final class ImageLoadTask implements Runnable {

    public final BannerAdView bannerView;
    public final String imageUrl;

    public ImageLoadTask(BannerAdView bannerView, String imageUrl) {
        this.bannerView = bannerView;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        TaskRunner.runOnMainThread(new ViewSetupTask(this));
    }
}
