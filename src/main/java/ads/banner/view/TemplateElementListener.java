/*
 * Both callbacks of the template view's listener interface, a and b, forward their URL and this
 * banner view to BannerAdView.showWebActivity and ignore the view argument.
 */
package ads.banner.view;

import android.view.View;

import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;

public final class TemplateElementListener implements MimoTemplateFiveElementsView.g_2 {

    public final BannerAdView bannerView;

    public TemplateElementListener(BannerAdView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final void a(View view, String url) {
        BannerAdView.showWebActivity(this.bannerView, url);
    }

    @Override
    public final void b(View view, String url) {
        BannerAdView.showWebActivity(this.bannerView, url);
    }
}
