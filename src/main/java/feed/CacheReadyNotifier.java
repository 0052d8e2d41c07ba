/*
 * Posted to the main thread once both the image and the video count as ready; it tells
 * FeedAdImpl's listener, read when it runs rather than when posted, that the ad's resources are
 * cached.
 */
package feed;

import com.miui.zeus.mimo.sdk.FeedAd;

/**
 * 广告主线程回调 - 资源缓存完成处理类
 *
 */
public final class CacheReadyNotifier implements Runnable {
    public final FeedAdImpl feedAdImpl;

    @Override
    public final void run() {
        FeedAd.FeedLoadListener feedLoadListener = feedAdImpl.listener;
        if (feedLoadListener != null) {
            feedLoadListener.onAdResourceCached();
        }
    }
    
    public CacheReadyNotifier(FeedAdImpl feedAdImpl) {
        this.feedAdImpl = feedAdImpl;
    }
    

}
