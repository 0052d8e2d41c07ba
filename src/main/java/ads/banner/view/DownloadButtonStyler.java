package ads.banner.view;

import android.graphics.Color;

import com.bumptech.glide.manager.g_2;

/**
 * Delayed restyle of the download button: white text and a solid background.
 */
public final class DownloadButtonStyler implements Runnable {

    public final BannerView bannerView;

    public DownloadButtonStyler(BannerView bannerView) {
        this.bannerView = bannerView;
    }
    @Override
    public final void run() {
        bannerView.downloadButton.setTextColor(Color.WHITE);
        bannerView.downloadButton.setBackgroundResource(g_2.q("mimo_banner_download_solid_bg"));
    }
}
