// Stand-in for the Mimo SDK's TemplateAd: load asks the ad server (app.ads.dispatch.AdDispatcher, served here by
// StandInAdServer) for the slot's ads and hands them to the project's template code (template.TemplateAdLoadCallback
// -> TemplateAdImpl); show has that code put the ad's H5 template (template.TemplateWebLayout) into the container
// given, and the load, show, click and close callbacks below are fired from there. Needs MimoSdk.init first.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import app.ads.dispatch.AdDispatcher;
import app.ads.model.AdRequest;
import template.TemplateAdImpl;
import template.TemplateAdLoadCallback;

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

    private final TemplateAdImpl impl = new TemplateAdImpl();

    public TemplateAd() {
    }

    /** Answers asynchronously, as the SDK does, on the request's thread. */
    public void load(String upId, TemplateAdLoadListener listener) {
        impl.loadListener = listener;
        impl.uiController.loadStartTime = System.currentTimeMillis();
        AdDispatcher.INSTANCE.dispatch(new AdRequest(upId, "0", new TemplateAdLoadCallback(impl)));
    }

    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        impl.show(container, listener);
    }

    public void destroy() {
        impl.destroy();
    }
}
