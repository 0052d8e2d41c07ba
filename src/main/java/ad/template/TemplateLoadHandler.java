/*
 * Handles template ad load results: once loading succeeds, it shows the ad held by the loader
 * inside the given container. It ignores load failures and every interaction event.
 */
package ad.template;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;

/**
 * 模板广告加载回调
 */
public final class TemplateLoadHandler implements TemplateAd.TemplateAdLoadListener {
    public final AdLoader holder;
    public final ViewGroup container;

    public TemplateLoadHandler(AdLoader holder, FrameLayout container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        // The ad is read from the loader when this callback fires, so it must already be set on
        // the holder; if it is null, nothing is shown.
        final TemplateAd templateAd = holder.templateAd;
        if (templateAd != null) {
            templateAd.show(container, new TemplateInteractionListener());
        }
    }

    @Override
    public void onAdLoadFailed(int errorCode, String errorMessage) {
    }

    public static final class TemplateInteractionListener implements TemplateAd.TemplateAdInteractionListener {
        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdDismissed() {
        }

        @Override
        public void onAdRenderFailed(int errorCode, String errorMessage) {
        }
    }
}
