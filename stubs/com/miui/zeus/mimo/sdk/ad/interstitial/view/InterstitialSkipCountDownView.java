// Stand-in for the Mimo SDK's interstitial skip countdown (com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView):
// the seconds left as text, followed by "skip" once b() allows skipping (a() takes it away).
package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class InterstitialSkipCountDownView extends TextView {
    private String countDown = "";
    private boolean skippable;

    public InterstitialSkipCountDownView(Context context) {
        super(context);
    }

    public InterstitialSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Countdown only. */
    public void a() {
        skippable = false;
        show();
    }

    /** Countdown with "skip". */
    public void b() {
        skippable = true;
        show();
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void setCountDown(String seconds) {
        countDown = seconds;
        show();
    }

    private void show() {
        setText(skippable ? countDown + " | skip" : countDown);
    }
}
