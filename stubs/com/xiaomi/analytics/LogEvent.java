// Stand-in for the Xiaomi analytics SDK's LogEvent (com.xiaomi.analytics.LogEvent): the id types.
package com.xiaomi.analytics;

public final class LogEvent {
    public enum IdType {
        TYPE_DEFAULT, TYPE_GUID
    }
}
