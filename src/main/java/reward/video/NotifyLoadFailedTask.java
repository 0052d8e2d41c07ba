/*
 * Carries a load error to the main thread, where RewardVideoAdImpl posts it, and forwards it there
 * through the static failure report.
 */
package reward.video;

import app.ads.error.AdError;

public final class NotifyLoadFailedTask implements Runnable {
    public NotifyLoadFailedTask(RewardVideoAdImpl impl, AdError error) {
        super();
        this.impl = impl;
        this.error = error;
    }

    public final AdError error;
    public final RewardVideoAdImpl impl;

    @Override
    public final void run() {
        RewardVideoAdImpl.notifyLoadFailed(this.impl, this.error);
    }
}
