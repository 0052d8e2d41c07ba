package com.elnetra.pinyin.ac.pyxxl

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elnetra.pinyin.ac.szbpd.readCache
import com.elnetra.pinyin.ac.szbpd.writeCache
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.md5
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import app.clicks.LoadingDialog

/** One pyxxl entry (grade, character, pinyin) as the server sends it. */
typealias PyxxlBean = app.bean.PyBean

/**
 * Codes "1" to "12" run two per school year, odd for the first term and even for the second: "3"
 * is year two, first term. Any other string, empty included, gives "".
 */
fun gradeLabel(grade: String) = when (grade) {
    "1" -> "一年级上册"
    "2" -> "一年级下册"
    "3" -> "二年级上册"
    "4" -> "二年级下册"
    "5" -> "三年级上册"
    "6" -> "三年级下册"
    "7" -> "四年级上册"
    "8" -> "四年级下册"
    "9" -> "五年级上册"
    "10" -> "五年级下册"
    "11" -> "六年级上册"
    "12" -> "六年级下册"
    else -> ""
}

/**
 * Each grade keeps its own saved position, e.g. grade 3 uses "pyxxl_grade3_curr_index".
 */
fun progressKey(grade: Int) = "pyxxl_grade${grade}_curr_index"

suspend fun loadPyxxlData(activity: AppCompatActivity, sp: SharedPreferences): List<PyxxlBean> {
    val spKey = md5("sp_pyxxl_version")

    val oldVersion = sp.getInt(spKey, 0)
    val config = GG.config
    // With no config the server version counts as 1, while nothing stored reads as 0, so a first
    // run always fetches.
    val newVersion = config?.api_v?.pyxxl ?: 1
    var data: List<PyxxlBean>? = null
    val cacheKey = md5("cache_pyxxl_data")
    // The cached copy is only used while the server's data version is unchanged
    if (oldVersion == newVersion) {
        try {
            val json = activity.readCache(cacheKey)
            if (json != null) {
                data = Gson().fromJson<List<PyxxlBean>>(json, object : TypeToken<List<PyxxlBean>>() {}.type)
            }
        } catch (e: Exception) {
            // A cache that can't be read or parsed is dropped, and the data is fetched again
            // below.
            e.printStackTrace()
        }
    }

    if (data == null) {
        val dialog = LoadingDialog(activity).showWithDelay(8000)
        val api = RetrofitClient.api
        // The dialog goes when the fetch ends, also when it fails or is cancelled.
        val fetched = try { api.getPyxxl().awaitResult() } finally { dialog?.dismiss() }
        data = fetched
        data.toString()
        // The version is stored along with the fresh cache, so the next call reads the cache only
        // while both match.
        sp.edit().putInt(spKey, newVersion).apply()
        val json = Gson().toJson(data)
        activity.writeCache(cacheKey, json)
    }
    return data
}

/**
 * Board sizes from dp to px (dpToPx), and text sizes from dp to sp, the unit
 * TextView.setTextSize(float) takes, so that the text keeps to its dp-sized cell whatever the
 * system font scale.
 */
fun toPx(context: Context, dp: Float) = context.dpToPx(dp)
fun toSp(context: Context, dp: Float) = dp / context.resources.configuration.fontScale

/**
 * The result is truncated, not rounded: 10dp at density 2.75 is 27.5px, returned as 27.
 */
fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            this.resources.displayMetrics).toInt()
}

/**
 * The value follows the user's font scale and stays unrounded.
 */
fun Context.spToPx(sp: Float): Float {
    val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            this.resources.displayMetrics)
    return px
}
