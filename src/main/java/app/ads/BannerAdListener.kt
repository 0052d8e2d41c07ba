/*
 * Handles the result of a banner load. A failure empties the container. A success takes the first
 * ad, destroys any ad already in the shared holder, sets a 30-second slide interval, attaches
 * interaction and dislike listeners and starts rendering. It then records the ad and container in
 * manager.bannerAds; the view itself is added later by BannerInteractionListener.
 */
package app.ads

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref

class BannerAdListener(
    val activity : Activity,
    val container : FrameLayout, 
    val manager : AdManager, 
    val adId : String, 
    val adRef : Ref.ObjectRef<TTNativeExpressAd>
) : TTAdNative.NativeExpressAdListener
{       
                
    override fun onError(code: Int, msg: String?) {
        Log.i(manager.logTag, "${manager.logTag} Banner 加载失败 adsId:${adId} :${code} - ${msg} ")
        container.removeAllViews()
    }
    override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) 
    {
        Log.i(manager.logTag, "${manager.logTag} Banner 加载成功 adsId:${adId} :${list?.size}")
        // A null or empty list leaves the container and any held ad as they are.
        if (list == null || list.size == 0) { return }
        adRef.element?.destroy()
        adRef.element = list.get(0)
        // 30 * 1000 = 30000, given in milliseconds.
        adRef.element?.setSlideIntervalTime(30 * 1000)
        adRef.element?.setExpressInteractionListener(BannerInteractionListener(manager, container))
        adRef.element?.setDislikeCallback(activity, BannerDislikeListener(container))
        adRef.element?.render()
        manager.bannerAds.put(adId, TTAdsLayout(adRef.element, container))
    }
}
