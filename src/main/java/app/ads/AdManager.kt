/*
 * Sets up the TTAdSdk ad SDK when constructed, then loads banner and native express ads sized to
 * the screen width into caller-supplied containers. Each load passes a listener that renders the
 * first returned ad and records it, with its container, in bannerAds or nativeAds under its ad
 * slot id. The destroy methods and closeAllAds use those maps to release ads and hide their
 * containers. Once closeAllAds sets adsHidden, later load calls return at once.
 */
package app.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref

class AdManager (context : Activity)
{
    /**
     * Every listener uses this string both as the log tag and as the prefix of its messages.
     */
    val logTag = "穿山甲"
    init {
        val ttAdConfig : TTAdConfig = TTAdConfig.Builder()
            .appId("YOUR_PANGLE_APP_ID").appName("拼音发音点读").useMediation(true)
            .customController(AdCustomController()).build()
        // init runs before start is called; start's callback only logs, so loads issued before
        // success are not held back.
        TTAdSdk.init(context, ttAdConfig)
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun fail(code : Int, msg : String?) {
                Log.i(logTag, "${logTag} 广告初始化失败:${code} - ${msg} ")
            }
            override fun success() {
                Log.i(logTag, "${logTag} 广告初始化成功:")
            }
        })
    }
    /**
     * Keyed by the ads id passed to loadBanner; BannerAdListener fills it after a successful load,
     * and a later load for the same id replaces the entry.
     */
    val bannerAds = HashMap<String, TTAdsLayout>()
    val nativeAds = HashMap<String, TTAdsLayout>()
    /**
     * Nothing in this class resets it, so once closeAllAds runs it stays true.
     */
    var adsHidden = false
    fun loadBanner(activity : Activity, container : FrameLayout, adsId : String)
    {
        if (adsHidden) { return }
        // Each call gets a fresh holder; the listener stores the loaded ad in it.
        val ad = Ref.ObjectRef<TTNativeExpressAd>()
        val density = activity.resources.displayMetrics.density
        // Screen width in dp, less a 32dp margin
        val width = (activity.resources.displayMetrics.widthPixels - (32 * density + 0.5f)) / density + 0.5
        // Example: 1080 px wide at density 3 gives (1080 - 96.5) / 3 + 0.5 ≈ 328.3 dp wide and ≈
        // 164.2 dp high; the +0.5 terms round, but the value stays fractional.
        val adSlot = AdSlot.Builder().setCodeId(adsId).setSupportDeepLink(true)
            .setExpressViewAcceptedSize(width.toFloat(), (width * 0.5f).toFloat())
            .setAdLoadType(TTAdLoadType.PRELOAD).build()
        // Nothing is shown here; BannerAdListener and BannerInteractionListener add the view once
        // it renders.
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, BannerAdListener(activity, container, this, adsId, ad))
    }
    fun destroyBanner(adId : String)
    {
        val ad = this.bannerAds.get(adId)
        // The map entry is kept, so calling this again for the same id just repeats the cleanup.
        if (ad != null) {
            ad.ad?.destroy()
            ad.layout?.removeAllViews()
            ad.layout?.setVisibility(View.GONE)
        }
    }
    fun loadNativeAd(activity : Activity, container : FrameLayout, adsId : String) {
        if (adsHidden) {return}

        val ad = Ref.ObjectRef<TTNativeExpressAd>()
        val density = activity.resources.displayMetrics.density
        val width = (activity.resources.displayMetrics.widthPixels - (32 * density + 0.5f)) / density + 0.5
        val adSlot = AdSlot.Builder().setCodeId(adsId).setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(width.toFloat(), (width * 0.5f).toFloat())
            .setAdLoadType(TTAdLoadType.PRELOAD).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot,
            NativeAdListener(activity, container, this, adsId, ad))
    }
    fun destroyNative(adId : String)
    {
        val ad = this.nativeAds.get(adId)
        if (ad != null) {
            ad.ad?.destroy()
            ad.layout?.removeAllViews()
            ad.layout?.setVisibility(View.GONE)
        }
    }
    /**
     * For a user who became VIP: no later load shows anything, and every ad shown is destroyed.
     */
    fun closeAllAds()
    {
        // The flag is set before cleanup, so later load calls return early and later banner render
        // callbacks add no view.
        adsHidden = true
        // The destroy methods never remove keys, so iterating the live key sets here is fine.
        bannerAds.keys.forEach { destroyBanner(it) }
        nativeAds.keys.forEach { destroyNative(it) }
    }
}
