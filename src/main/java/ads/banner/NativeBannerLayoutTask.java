/*
 * Fits a native banner to the screen. It derives width bounds from the display's long side, moves
 * the download view's left margin in step with where the banner's width falls between them, clamps
 * the width and then shows the view.
 */
package ads.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ads.banner.view.BannerAdView;
import util.DisplayUtil;

public final class NativeBannerLayoutTask implements Runnable {

    public final NativeBannerUiController controller;
    public final BannerAdView bannerView;

    public NativeBannerLayoutTask(NativeBannerUiController controller, BannerAdView bannerView) {
        this.controller = controller;
        this.bannerView = bannerView;
    }

    @Override
    public void run() {

        NativeBannerUiController c = controller;

        // 按屏幕尺寸计算宽度上下限
        int maxWidth = DisplayUtil.getLongSide(c.activity) * 1560 / 2340;
        // For a long side of 2340 px, maxWidth is 1560 and minWidth is 1080.
        int minWidth = DisplayUtil.getLongSide(c.activity) * 1080 / 2340;

        BannerAdView adView = bannerView;
        View downloadView = adView.getDownLoadView();
        if (downloadView != null) {
            // The cast needs the download view's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) downloadView.getLayoutParams();
            int margin = DisplayUtil.dpToPx(adView.getContext(), 5.1f);
            // The 5.1dp margin is scaled by the unclamped width. With width 1320 between 1080 and
            // 1560, half of it is added. A width outside the bounds gives a negative or oversized
            // extra.
            int realMargin = margin * (adView.getWidth() - minWidth) / (maxWidth - minWidth);
            layoutParams.leftMargin = DisplayUtil.dpToPx(adView.getContext(), 7.3f) + realMargin;
            layoutParams.rightMargin = DisplayUtil.dpToPx(adView.getContext(), 10.9f);
            downloadView.setLayoutParams(layoutParams);
        }

        ViewGroup.LayoutParams lp = adView.getLayoutParams();
        // Only a width outside the bounds is changed; otherwise the existing layout width is kept.
        if (adView.getWidth() > maxWidth) {
            lp.width = maxWidth;
        } else if (adView.getWidth() < minWidth) {
            lp.width = minWidth;
        }
        adView.setLayoutParams(lp);
        adView.setVisibility(View.VISIBLE);
    }
}
