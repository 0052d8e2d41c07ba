package com.elnetra.pinyin.activity.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.JavascriptInterface
import android.widget.Toast
import app.clicks.LoadingDialog
import com.bumptech.glide.manager.ActivityHelper
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import org.json.JSONObject

class WebJsBridge(private val context: Context) {
    /** Pages may open only the app's own screens: activities of its package declared in its manifest. */
    private fun isAppScreen(acName: String): Boolean = acName.startsWith(context.packageName + ".") &&
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            .activities.orEmpty().any { it.name == acName }

    @JavascriptInterface
    fun startActivity(acName: String) {
        // From a non-Activity context this call does nothing.
        if (context is Activity) {
            try {
                // A name that fails the check is dropped silently; class lookup or start failures
                // are printed and swallowed.
                if (!isAppScreen(acName)) return
                val clazz = Class.forName(acName)
                val intent = Intent(context, clazz)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Takes a JSON object: "acName" picks the screen and every other key becomes a string extra,
     * e.g. {"acName": "...", "grade": "2"} adds extra "grade" = "2".
     */
    @JavascriptInterface
    fun startActivityParams(params: String) {
        if (context is Activity) {
            try {
                println(params)
                val jsonObject = JSONObject(params)
                val paramMap: Map<String, String> = ActivityHelper.toStringMap(jsonObject)
                val acName = paramMap["acName"]
                // A blank or unlisted name stops here, before any class is loaded.
                if (acName.isNullOrBlank() || !isAppScreen(acName)) {
                    return
                }
                val clazz = Class.forName(acName)
                val intent = Intent(context, clazz)
                paramMap.forEach {
                    if (it.key != "acName") {
                        intent.putExtra(it.key, it.value)
                    }
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun showToast(toast: String) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
    }

    @JavascriptInterface
    fun finish() {
        if (context is Activity) {
            context.finish()
        }
    }

    @JavascriptInterface
    fun isVip(): Boolean {
        return GG.vip
    }

    /**
     * The dialog is kept globally so the separate hideLoading call can reach it; a second call
     * replaces the stored reference.
     */
    @JavascriptInterface
    fun showLoading() {
        if (context is Activity) {
            AppGlobals.loadingDialog = LoadingDialog(context).showWithDelay(8000L)
        }
    }

    @JavascriptInterface
    fun hideLoading() {
        // Does nothing when no dialog is stored.
        AppGlobals.loadingDialog?.dismiss()
    }
}
