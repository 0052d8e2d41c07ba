/*
 * Logs banner events and, on render success, puts the rendered view into the container unless the
 * manager has hidden ads.
 */
package app.ads

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class BannerInteractionListener (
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
        // Clearing comes before the hidden check, so a render after closeAllAds still empties the
        // container, and a new view replaces old content instead of stacking on it.
        container.removeAllViews()
        if (manager.adsHidden) { 
            Log.i(manager.logTag, "不要显示广告, dotShowAds")
            return 
        }
        container.addView(view)   
    }
}
