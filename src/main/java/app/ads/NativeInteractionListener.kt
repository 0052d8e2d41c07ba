/*
 * Logs native ad events and, on render success, swaps the container's content for the rendered
 * view.
 */
package app.ads

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class NativeInteractionListener (
    val manager : AdManager, 
    val container : ViewGroup
) : TTNativeExpressAd.ExpressAdInteractionListener
{
    override fun onAdClicked(view : View?, type : Int) {
        Log.i(manager.logTag, "广告被点击")
    }
    override fun onAdShow(view : View?, type : Int) {
        Log.i(manager.logTag, "广告展示")
    }
    override fun onRenderFail(view : View?, msg : String?, code : Int) {
        Log.i(manager.logTag, "广告渲染失败, ${code} - ${msg}")
    }
    override fun onRenderSuccess(view : View?, width : Float, height : Float) {
        Log.i(manager.logTag, "广告渲染成功, ${width} - ${height}")
        // Unlike the banner listener, this does not check adsHidden, so a render finishing after
        // closeAllAds still shows.
        container.removeAllViews()
        container.addView(view)
    }
}
