// Stand-in for the Mimo SDK's template view (com.miui.zeus.mimo.sdk.view.HandGuideBtn): the hand-shaped guide on the download button, as a plain TextView.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HandGuideBtn extends TextView {
    public HandGuideBtn(Context context) {
        super(context);
    }

    public HandGuideBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
