/*
 * Runnable that applies one deferred UI action chosen by its kind: kind 0 puts the mismatch
 * background on the view and on the payload view, and any other kind forwards the view and a
 * string payload to LPWebView.a. All three fields are final, so a task repeats the same action
 * each time it runs.
 */
package com.elnetra.pinyin.ac.pyxxl;

import android.view.View;

import com.miui.zeus.landingpage.sdk.LPWebView;

import com.elnetra.pinyin.R;

public final class PyxxlTask implements Runnable {
    @Override
    public final void run() {
        // kind 0 resets the background of both views; any other kind hands the payload to the LPWebView
        switch (this.kind) {
            case 0: {
                View target = this.view;
                // The payload must be a View or null here; any other type throws
                // ClassCastException.
                View view = (View)this.payload;
                target.setBackgroundResource(R.drawable.bg_btn_mismatch);
                if (view != null) {
                    view.setBackgroundResource(R.drawable.bg_btn_mismatch);
                }
                break;
            }
            default: {
                LPWebView.a((LPWebView)this.view, (String)this.payload);
                break;
            }
        }
    }

    public final Object payload;
    public final int kind;
    public final View view;

    public PyxxlTask(View view, Object payload, int kind) {
        this.kind = kind;
        this.view = view;
        this.payload = payload;
    }
}
