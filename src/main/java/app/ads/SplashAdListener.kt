package app.ads

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

/**
 * Shows a loaded splash ad in the container and reports how the splash ended through onEnd: the
 * SDK's close type (skip or countdown over), LOAD_FAIL or RENDER_FAIL when nothing can be shown,
 * or CLICKED when the user opened the ad. onShow runs once the ad is on screen.
 */
class SplashAdListener(
    val manager: AdManager,
    val onEnd: (Int) -> Unit,
    val container: FrameLayout,
    val activity: Activity,
    val onShow: () -> Unit,
) : TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {

    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        Log.i(manager.logTag, "${manager.logTag} 开屏 加载成功")
    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        Log.i(manager.logTag, "${manager.logTag} 开屏 加载失败:${error?.code} - ${error?.msg}")
        // Nothing can be shown, so the splash ends here with LOAD_FAIL.
        onEnd(LOAD_FAIL)
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        // A splash that finishes after the screen has gone is not shown.
        if (ad == null || activity.isFinishing) return
        // The show, click and close callbacks are wired only after a successful render, so they
        // come from the ad that is displayed.
        ad.setSplashAdListener(this)
        // Clears the container so the splash view is its only child.
        container.removeAllViews()
        container.addView(ad.splashView)
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        Log.i(manager.logTag, "${manager.logTag} 开屏 渲染失败:${error?.code} - ${error?.msg}")
        onEnd(RENDER_FAIL)
    }

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        onShow()
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        onEnd(CLICKED)
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        container.removeAllViews()
        onEnd(closeType)
    }

    companion object {
        /**
         * These codes share onEnd with the SDK's close types, so they must not equal any closeType
         * value.
         */
        const val LOAD_FAIL = 3
        const val RENDER_FAIL = 4
        const val CLICKED = 5
    }
}
