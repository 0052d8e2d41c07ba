/*
 * Handles the result of a native express load. A failure empties the container. A success keeps
 * the first ad in the holder, attaches interaction and dislike listeners, starts rendering and
 * records the ad with its container in manager.nativeAds under its id.
 */
package app.ads

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref

class NativeAdListener(
    val activity : Activity,
    val container : FrameLayout, 
    val manager : AdManager, 
    val adId : String, 
    val adRef : Ref.ObjectRef<TTNativeExpressAd>
) : TTAdNative.NativeExpressAdListener
{   

    override fun onError(code: Int, msg: String?) {
        Log.i(manager.logTag, "${manager.logTag} 信息流 加载失败:${code} - ${msg} ")
        container.removeAllViews()
    }
    override fun onNativeExpressAdLoad(list : MutableList<TTNativeExpressAd>?) {
        Log.i(manager.logTag, "${manager.logTag} 信息流 加载成功:${list?.size}")
        // This runs before the empty check, so even an empty result destroys an ad already held
        // here.
        adRef.element?.destroy()
        if (list == null || list.size == 0) { return }

        adRef.element = list.get(0)
        adRef.element?.setExpressInteractionListener(NativeInteractionListener(manager, container))
        adRef.element?.setDislikeCallback(activity, NativeDislikeListener(container))
        adRef.element?.render()
        manager.nativeAds.put(adId, TTAdsLayout(adRef.element, container))
    }
}
