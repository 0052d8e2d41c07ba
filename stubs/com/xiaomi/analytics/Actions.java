// Stand-in for the Xiaomi analytics SDK's Actions factory (com.xiaomi.analytics.Actions).
package com.xiaomi.analytics;

public final class Actions {
    public static Action newCustomAction() {
        return new Action();
    }
}
