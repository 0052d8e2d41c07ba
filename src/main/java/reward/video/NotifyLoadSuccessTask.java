/*
 * Delivers the final load-success callback after RewardVideoAdImpl has every resource ready and
 * posts this task to the main thread. The listener is read when the task runs, and nothing is
 * called if none is set.
 */
package reward.video;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import app.common.SdkLog;

public final class NotifyLoadSuccessTask implements java.lang.Runnable {
    public NotifyLoadSuccessTask(RewardVideoAdImpl impl) {
        super();
        this.impl = impl;
    }
    
    public final RewardVideoAdImpl impl;

    @Override
    public final void run() {
        RewardVideoAdImpl impl = this.impl;
        SdkLog.debug("RewardVideoAdImpl", "notifyLoadSuccess");
        RewardVideoAd.RewardVideoLoadListener loadListener = impl.loadListener;
        if (loadListener != null) {
            loadListener.onAdLoadSuccess();
        }
    }
}
