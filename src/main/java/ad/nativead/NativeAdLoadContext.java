/*
 * Pairs one load's UI controller, created eagerly, with the app's load listener.
 */
package ad.nativead;

import com.miui.zeus.mimo.sdk.NativeAd;

public final class NativeAdLoadContext {
    public final NativeAdUIController controller = new NativeAdUIController();
    public NativeAd.NativeAdLoadListener listener;
}
