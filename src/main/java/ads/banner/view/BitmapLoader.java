/*
 * Decodes the banner image file on the worker thread that BannerView.setImage submits it to, then
 * posts the bitmap, null if decoding fails, to the main thread as a BitmapRenderTask.
 */
package ads.banner.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.common.TaskRunner;

import network.DensityUtil;

public final class BitmapLoader implements Runnable {

    public final BannerView bannerView;
    public final String path;

    public BitmapLoader(BannerView bannerView, String path) {
        this.bannerView = bannerView;
        this.path = path;
    }

    @Override
    public final void run() {
        Bitmap bitmap = BitmapFactory.decodeFile(path, DensityUtil.getDecodeOptions());
        TaskRunner.runOnMainThread(new BitmapRenderTask(this, bitmap));
    }
}
