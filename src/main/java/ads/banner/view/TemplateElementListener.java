package ads.banner.view;

import android.view.View;

import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;

/**
 * Both callbacks open the given url in a web activity, ignoring which view was tapped.
 */
public final class TemplateElementListener implements MimoTemplateFiveElementsView.g_2 {

    public final BannerAdView popupView;

    public TemplateElementListener(BannerAdView popupView) {
        this.popupView = popupView;
    }

    @Override
    public final void a(View view, String url) {
        BannerAdView.showWebActivity(this.popupView, url);
    }

    @Override
    public final void b(View view, String url) {
        BannerAdView.showWebActivity(this.popupView, url);
    }
}
