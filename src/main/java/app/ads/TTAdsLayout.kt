/*
 * Pairs a loaded express ad with the container that shows it.
 */
package app.ads

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

data class TTAdsLayout (val ad : TTNativeExpressAd?, val layout : ViewGroup?)
{
}
