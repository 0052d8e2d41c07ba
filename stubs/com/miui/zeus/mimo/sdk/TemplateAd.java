// Stand-in for the Mimo SDK's TemplateAd, which can't be had here: load() answers with a plain ad
// made from its own data, show() puts it into the container given, and the load, show, click and
// close callbacks the app listens for are fired.
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class TemplateAd {

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMessage);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int errorCode, String errorMessage);
    }

    /** The stand-in's own ad: a title and a colour, keyed by nothing. */
    private static final String AD_TITLE = "Template ad";
    private static final int AD_COLOR = Color.rgb(255, 224, 178);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String upId;
    private boolean loaded;
    private ViewGroup container;
    private TextView adView;

    public TemplateAd() {
    }

    /** Answers asynchronously, as the SDK does: a non-empty upId loads the plain ad. */
    public void load(String upId, TemplateAdLoadListener listener) {
        this.upId = upId;
        handler.post(() -> {
            if (upId == null || upId.isEmpty()) {
                loaded = false;
                if (listener != null) listener.onAdLoadFailed(-1, "empty upId");
                return;
            }
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    /** Adds the loaded ad to the container; tapping it clicks, a long press closes it. */
    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        if (!loaded || container == null) {
            if (listener != null) listener.onAdRenderFailed(-2, "ad not loaded");
            return;
        }
        removeView();
        TextView view = new TextView(container.getContext());
        view.setText(AD_TITLE + " " + upId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(AD_COLOR);
        view.setMinHeight(120);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        view.setOnLongClickListener(v -> {
            removeView();
            if (listener != null) listener.onAdDismissed();
            return true;
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.container = container;
        this.adView = view;
        if (listener != null) listener.onAdShow();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeView();
        loaded = false;
    }

    private void removeView() {
        if (container != null && adView != null) {
            container.removeView(adView);
        }
        container = null;
        adView = null;
    }
}
