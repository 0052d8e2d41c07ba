// Stand-in for the Xiaomi analytics SDK's Tracker (com.xiaomi.analytics.Tracker): what is tracked is
// kept in the list `events`, in the order sent.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Tracker {
    public final String configKey;
    public final List<Map<String, Object>> events = new ArrayList<>();

    Tracker(String configKey) {
        this.configKey = configKey;
    }

    public synchronized void track(String appId, Action action, LogEvent.IdType idType) {
        events.add(action.params);
    }
}
