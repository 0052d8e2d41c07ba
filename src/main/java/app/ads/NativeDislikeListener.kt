/*
 * Empties the native ad container once the user picks a dislike reason; cancel and show do
 * nothing.
 */
package app.ads

import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdDislike

class NativeDislikeListener(val container : ViewGroup) : TTAdDislike.DislikeInteractionCallback
{
    override fun onCancel() {}

    override fun onShow() {}

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        container.removeAllViews()
    }
}
