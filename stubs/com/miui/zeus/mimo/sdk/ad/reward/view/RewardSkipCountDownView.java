// Stand-in for the Mimo SDK's reward skip countdown (com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView):
// the seconds left, as a plain TextView.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RewardSkipCountDownView extends TextView {
    public RewardSkipCountDownView(Context context) {
        super(context);
    }

    public RewardSkipCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
