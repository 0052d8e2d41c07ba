// Stand-in for the Mimo SDK's SplashAd: loadAndShow asks the ad server (app.ads.dispatch.AdDispatcher, served here
// by StandInAdServer) for the slot's ads and hands them to the project's splash code (splash.SplashLoadCallback),
// which caches the image, shows the splash in the container given and fires the listener below.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import app.ads.dispatch.AdDispatcher;
import app.ads.model.AdRequest;
import app.common.AppContextHolder;
import app.common.TaskRunner;
import splash.ClearContainerTask;
import splash.SplashAdController;
import splash.SplashLoadCallback;

public class SplashAd {

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdLoadFailed(int errorCode, String errorMessage);

        void onAdLoaded();

        void onAdRenderFailed();
    }

    private SplashAdController controller;

    public void loadAndShow(ViewGroup container, String upId, SplashAdListener listener) {
        AppContextHolder.init(container.getContext());
        controller = new SplashAdController();
        controller.container = container;
        controller.listener = listener;
        AdDispatcher.INSTANCE.dispatch(new AdRequest(upId, "3", new SplashLoadCallback(controller)));
    }

    public void destroy() {
        if (controller != null) {
            controller.uiController.timer.cancel();
            TaskRunner.runOnMainThread(new ClearContainerTask(controller));
        }
    }
}
