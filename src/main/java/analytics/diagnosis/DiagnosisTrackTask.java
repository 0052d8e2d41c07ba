/*
 * Background task that sends one diagnosis action to the analytics tracker under a fixed config
 * key. It identifies the device by GUID or by the default ID type, depending on IdConfig.useGuid.
 */
package analytics.diagnosis;

import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

import common.IdConfig;
import task.BaseTask;

public final class DiagnosisTrackTask extends BaseTask {

    public final Action action;


    public DiagnosisTrackTask(Action action) {
        super("DiagnosisTracker", "doTrack");
        this.action = action;
    }

    @Override
    public final void runTrack() {
        final Tracker tracker = DiagnosisTracker.analytics.getTracker(configKey);
        tracker.track("com.miui.systemAdSolution", action,
                IdConfig.useGuid ? LogEvent.IdType.TYPE_GUID : LogEvent.IdType.TYPE_DEFAULT);
    }


    public final String configKey = "systemadsolution_sdkdiagnosislog";

}
