// Stand-in for the Mimo SDK's touch-recording frame (com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout): a
// FrameLayout that remembers where the last touch went down and up, reported with a click.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class EventRecordFrameLayout extends FrameLayout {
    private final int[] touch = new int[4];

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventRecordRelativeLayout.record(ev, touch);
        return super.dispatchTouchEvent(ev);
    }

    /** The last touch as "downX,downY,upX,upY". */
    public String getViewEventInfo() {
        return touch[0] + "," + touch[1] + "," + touch[2] + "," + touch[3];
    }
}
