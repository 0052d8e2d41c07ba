// Stand-in for the Mimo SDK's splash templates (com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType): the splash
// look for the host activity's orientation, with its layout.
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.content.res.Configuration;

import com.miui.zeus.mimo.sdk.R;

public enum SplashAdTemplateType {
    PORTRAIT, LANDSCAPE;

    public static SplashAdTemplateType typeOf(Activity activity) {
        return activity != null && activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? LANDSCAPE : PORTRAIT;
    }

    /** One layout serves both: it fills the container either way. */
    public int getLayoutId() {
        return R.layout.mimo_splash_template;
    }
}
