/*
 * Receives callbacks from the ad's FeedVideoView and forwards them to the caller's
 * FeedInteractionListener through FeedUIController. Playback start, pause and resume pass straight
 * through. The close path also empties the container, reports CLOSE and releases the controller.
 * The click path reports CLICK and tells the caller only after the click handler accepts the
 * clicked area.
 */
package feed;

import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;

import app.common.SdkLog;
import app.common.ViewUtils;

/**
 * 视频交互监听器 - 处理视频相关的交互事件
 * 
 */
public final class VideoInteractionListener implements FeedVideoView.f_2 {
    public final FeedUIController uiController;
    
    /**
     * On close, the caller hears onAdClosed first, then the view is removed, then CLOSE is
     * reported while adInfo is still set, and release runs last.
     */
    @Override
    public final void a() {
        FeedUIController controller = uiController;
        SdkLog.debug("FeedUIController", "onAdDismiss");
        FeedAd.FeedInteractionListener listener = controller.interactionListener;
        if (listener != null) {
            listener.onAdClosed();
        }
        ViewGroup container = controller.container;
        if (container != null) {
            container.removeAllViews();
        }
        controller.trackAdEvent(AdEvent.CLOSE);
        controller.release();
    }
    
    @Override
    public final void onVideoPause() {
        FeedAd.FeedInteractionListener local = uiController.interactionListener;
        if (local != null) {
            local.onVideoPause();
        }
    }
    
    @Override
    public final void onVideoResume() {
        FeedAd.FeedInteractionListener local = uiController.interactionListener;
        if (local != null) {
            local.onVideoResume();
        }
    }
    
    @Override
    public final void onVideoStart() {
        FeedAd.FeedInteractionListener local = uiController.interactionListener;
        if (local != null) {
            local.onVideoStart();
        }
    }
    
    @Override
    public final void a(View view) {
        // The clicked view decides the click area; if the handler refuses that area for this ad,
        // nothing is handled, tracked or reported.
        ClickAreaType clickArea = ViewUtils.getClickAreaType(view);

        FeedUIController controller = uiController;
        boolean canClick = controller.clickHandler.canClick(clickArea, controller.adInfo);
        if (!canClick) {
            return;
        }
        SdkLog.debug("FeedUIController", "onAdClicked");
        uiController.clickHandler.handleClick(clickArea, uiController.adInfo);
        uiController.trackAdEvent(AdEvent.CLICK);
        
        FeedAd.FeedInteractionListener listener = uiController.interactionListener;
        if (listener != null) {
            listener.onAdClick();
        }
    }
    
    
    public VideoInteractionListener(FeedUIController uiController) {
        this.uiController = uiController;
    }
    
}
