/*
 * Posted to the main thread by the download listener when one of the ad's assets fails. It reports
 * the error's code and message to whatever listener FeedAdImpl holds at run time, and does nothing
 * if there is none.
 */
package feed;

import com.miui.zeus.mimo.sdk.FeedAd;

import app.ads.error.AdError;

/**
 * 主线程回调 - 加载失败处理类
 *
 */
public final class LoadFailedNotifier implements Runnable {
    public final FeedAdImpl feedAdImpl;
    public final AdError error;
    
    @Override
    public final void run() {
        FeedAd.FeedLoadListener activeListener = feedAdImpl.listener;
        if (activeListener != null) {
            activeListener.onAdLoadFailed(error.code, error.message);
        }
    }
    
    public LoadFailedNotifier(FeedAdImpl feedAdImpl, AdError error) {
        this.feedAdImpl = feedAdImpl;
        this.error = error;
    }
    
}
