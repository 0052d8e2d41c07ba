// Stand-in for the Mimo SDK's entry class (com.miui.zeus.mimo.sdk.MimoSdk): init hands the app's context to the
// SDK parts (app.common.AppContextHolder), which the ad formats need before they load.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import app.common.AppContextHolder;

public final class MimoSdk {
    public static void init(Context context) {
        AppContextHolder.init(context);
    }
}
