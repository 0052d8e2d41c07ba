/*
 * Passes load results into RewardVideoAdImpl. A failure is reported at once on the calling thread,
 * while a successful ad list is handed to LoadResultTask on the working executor.
 */
package reward.video;

import app.common.ThreadPools;
import app.ads.error.AdError;
import app.ads.dispatch.AdLoadCallback;

import java.util.ArrayList;

public final class LoadCallbackAdapter implements AdLoadCallback {
    public LoadCallbackAdapter(RewardVideoAdImpl impl) {
        this.impl = impl;
    }

    public final RewardVideoAdImpl impl;

    @Override
    public final void onFailure(AdError error) {
        RewardVideoAdImpl.notifyLoadFailed(this.impl, error);
    }

    @Override
    public final void onSuccess2(ArrayList adInfos) {
        RewardVideoAdImpl impl = this.impl;
        ThreadPools.workingExecutor.submit(new LoadResultTask(impl, adInfos));
    }
}
