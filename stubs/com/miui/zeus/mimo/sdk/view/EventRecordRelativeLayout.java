// Stand-in for the Mimo SDK's touch-recording layout (com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout): a
// RelativeLayout that remembers where the last touch went down and up, reported with a click.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class EventRecordRelativeLayout extends RelativeLayout {
    private final int[] touch = new int[4];

    public EventRecordRelativeLayout(Context context) {
        super(context);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventRecordRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        record(ev, touch);
        return super.dispatchTouchEvent(ev);
    }

    static void record(MotionEvent ev, int[] touch) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touch[0] = (int) ev.getX();
            touch[1] = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touch[2] = (int) ev.getX();
            touch[3] = (int) ev.getY();
        }
    }

    /** The last touch as "downX,downY,upX,upY". */
    public String getViewEventInfo() {
        return touch[0] + "," + touch[1] + "," + touch[2] + "," + touch[3];
    }
}
