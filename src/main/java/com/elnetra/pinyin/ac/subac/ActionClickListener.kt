/*
 * Handles clicks for three screens with one listener class: the action code picks the branch, and
 * that branch casts owner and extra to the types it needs. Action 0 counts taps on AboutFg, and
 * after a fast burst it fills the debug panel with build details and the fingerprint from getSHA1.
 * Action 1 removes the tapped view from SztpyMainActivity's input row and refreshes one keyboard
 * item. Any other action moves the selection in TxpyMain2Activity to a single cell.
 */
package com.elnetra.pinyin.ac.subac

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.elnetra.pinyin.screens.sztpy.SztpyMainActivity
import com.elnetra.pinyin.txpy.TxpyMain2Activity
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.util.StringListCache
import java.security.MessageDigest
import kotlin.jvm.internal.Ref

class ActionClickListener(val action:Int,val owner:Any,val extra:Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0->{
                val fragment = owner as AboutFg
                val clickTime= extra as Ref.LongRef
                // Any value under 100 counts as unset, so only the first tap of a burst stamps the
                // start time.
                if (fragment.firstClickTime < 100) {
                    fragment.firstClickTime = System.currentTimeMillis()
                }
                clickTime.element = System.currentTimeMillis()
                // Example: the burst starts at 1000 ms and the 11th tap lands at 2500 ms, so
                // clickCount is 11 and the gap is 1500, which reveals the panel; the same tap at
                // 3200 ms would not.
                fragment.clickCount++
                // more than 10 taps within 2 seconds reveal the debug info
                if (fragment.clickCount > 10 && clickTime.element - fragment.firstClickTime < 2000) {
                    AppGlobals.paused=true
                    fragment.binding.debugLayout.visibility=View.VISIBLE
                    val channel="oppo"
                    val sha=getSHA1(fragment.requireContext())
                    val openId=getPrefs().getString("openid","")
                    fragment.binding.bodyText.text="环境:release\n版本:1.5.7\n代码版本:18\n渠道号:${channel}\nsha1:${sha}\nuid:${ GG.config?.uid}\nopenid:${openId}\nisVip:${GG.vip}\n${GG.config}"
                }

            }
            1->{
                val activity = owner as SztpyMainActivity
                val entry = extra as Map.Entry<Int, String>
                activity.binding.inputLayout.removeView(v)
                // entry.key serves as both the zmMap key and the adapter position, so only that
                // one keyboard item is redrawn after its st is set.
                activity.zmMap.remove(entry.key)
                activity.keyboardZms[entry.key].st=1
                activity.keyboardAdapter.value.notifyItemChanged(entry.key)
            }
            else->{
                val activity = owner as TxpyMain2Activity
               val  cell=extra as TextView
                // Clears every cell in selectedCells first, so the tapped cell ends up the only
                // selected one among them.
                activity.selectedCells.forEach {
                    it.isSelected = false
                }
                cell.isSelected = true
            }
        }

    }

}

// First SHA1 fingerprint of the app signature, cached under "SHA1"; empty when unavailable.
private fun getSHA1(context: Context?): String {
    val list: ArrayList<String>?
    if (context != null) {
        val packageName: String? = context.packageName
        if (packageName != null) {
            val cache = StringListCache.cache
            // A cached list is reused as it is, even an empty one, so a failed first lookup keeps
            // returning an empty string.
            if (cache["SHA1"] != null) {
                list = cache["SHA1"]
            } else {
                list = ArrayList()
                try {
                    val signatures = try {
                        context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }
                    // If the package lookup failed, signatures is null and !! throws; the outer
                    // catch then leaves list empty, and that empty list is cached.
                    for (signature in signatures!!) {
                        val bytes = signature.toByteArray()
                        val hex = try {
                            val digest = MessageDigest.getInstance("SHA1")
                            if (digest != null) {
                                val hash = digest.digest(bytes)
                                val builder = StringBuilder()
                                for (b in hash) {
                                    // OR-ing with 0x100 forces three hex digits and substring
                                    // keeps the last two, so byte 0x0A becomes "10a", then "0A".
                                    builder.append(Integer.toHexString((b.toInt() and 0xff) or 0x100).substring(1, 3).uppercase())
                                    builder.append(":")
                                }
                                // Drops the trailing colon added after the last byte.
                                builder.substring(0, builder.length - 1)
                            } else {
                                "error!"
                            }
                        } catch (e: Exception) {
                            e.toString()
                            "error!"
                        }
                        list.add(hex)
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                cache["SHA1"] = list
            }
        } else {
            list = null
        }
    } else {
        list = null
    }
    // Only the first signature's fingerprint is returned; a null context, a null package name or
    // an empty list gives "".
    return if (list != null && list.size != 0) list[0] else ""
}
