/*
 * Runnable that tells the banner listener a load succeeded; AdResponseHandler posts it to the main
 * thread.
 */
package ads.banner;

public final class LoadSuccessNotifier implements Runnable {
    public final BannerAdImpl owner;

    public LoadSuccessNotifier(BannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.bannerListener.onBannerAdLoadSuccess();
    }
}
