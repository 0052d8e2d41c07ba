/*
 * Builds and attaches the ad's web view on the main thread, where TemplateAdImpl.show posts it. It
 * empties the container, creates a TemplateWebLayout, wires a UiControllerListener to it, loads
 * the HTML template, adds the layout and reports the show. Missing ad info or an empty template is
 * reported as a render failure with ERROR_3008, and any exception as ERROR_3001.
 */
package template;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.common.AppContextHolder;
import app.common.SdkLog;

public final class ShowAdTask implements Runnable {

    public final TemplateUIController uiController;
    public final BaseAdInfo adInfo;

    public ShowAdTask(TemplateUIController templateUIController, BaseAdInfo baseAdInfo) {
        this.uiController = templateUIController;
        this.adInfo = baseAdInfo;
    }

    @Override
    public final void run() {
        TemplateUIController templateUIController = this.uiController;
        try {
            // Emptying the container first means one ad view is attached at a time.
            templateUIController.container.removeAllViews();
            AppContextHolder.checkInitialized();
            Context context = AppContextHolder.appContext;
            templateUIController.webLayout = new TemplateWebLayout(context);
            BaseAdInfo baseAdInfo = this.adInfo;
            if (baseAdInfo == null) {
                SdkLog.error("TemplateUIController", "baseAdInfo为空");
                TemplateUIController.notifyCreateViewFailed(templateUIController, MimoAdError.ERROR_3008);
            } else {
                if (!TextUtils.isEmpty(baseAdInfo.getH5Template())) {
                    // The listener must be set before loadHtml, because loadHtml builds the JS
                    // handler from whatever listener is set at that moment.
                    templateUIController.webLayout.setTemplateUIControllerAdListener(new UiControllerListener(templateUIController));
                    templateUIController.webLayout.loadHtml(baseAdInfo.getH5Template());
                    templateUIController.container.addView(templateUIController.webLayout);
                    TemplateUIController.notifyViewShown(templateUIController);
                    return;
                }
                SdkLog.error("TemplateUIController", "baseAdInfo.sdkAdDetail.h5Template信息为空");
                TemplateUIController.notifyCreateViewFailed(templateUIController, MimoAdError.ERROR_3008);
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable("TemplateUIController", "showAd exception:", e);
            // This path calls the listener directly instead of going through
            // notifyCreateViewFailed, so no diagnosis record is made.
            TemplateAd.TemplateAdInteractionListener interactionListener = templateUIController.interactionListener;
            if (interactionListener != null) {
                MimoAdError mimoAdError = MimoAdError.ERROR_3001;
                interactionListener.onAdRenderFailed(mimoAdError.ERROR_CODE, mimoAdError.ERROR_MSG);
            }
        }
    }
}
