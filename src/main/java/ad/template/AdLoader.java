package ad.template;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.TemplateAd;

/**
 * Holds the Mimo ads of one activity: the template ad the screen loads, kept so that
 * TemplateLoadHandler can show it once loaded and the screen can destroy it when it closes.
 */
public final class AdLoader {
    public final Activity activity;
    /** The ad platform named by the config (share.adsp). */
    public final String platform;
    public TemplateAd templateAd;

    /**
     * Every new AdLoader calls MimoSdk.init with its activity, so the SDK is initialised once per
     * loader, not once per app.
     */
    public AdLoader(Activity activity, String platform) {
        this.activity = activity;
        this.platform = platform;
        // The Mimo SDK needs the app's context before its ads load.
        MimoSdk.init(activity);
    }
}
