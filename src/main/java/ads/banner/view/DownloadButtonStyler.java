/*
 * Switches a banner's download button to white text on the solid background drawable;
 * BitmapRenderTask posts it one second after filling the bannerD layout.
 */
package ads.banner.view;

import android.graphics.Color;

import com.bumptech.glide.manager.SdkHelper;

public final class DownloadButtonStyler implements Runnable {

    public final BannerView bannerView;

    public DownloadButtonStyler(BannerView bannerView) {
        this.bannerView = bannerView;
    }
    @Override
    public final void run() {
        bannerView.downloadButton.setTextColor(Color.WHITE);
        bannerView.downloadButton.setBackgroundResource(SdkHelper.drawableId("mimo_banner_download_solid_bg"));
    }
}
