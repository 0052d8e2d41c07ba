package com.elnetra.pinyin.kotlinext

import android.annotation.SuppressLint
import android.app.Activity
import app.ads.AdManager
import app.bean.AnswerBean
import app.bean.AppVersion
import app.bean.ItemInfo
import app.bean.PyscyBean
import ad.template.AdLoader
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GG {
    companion object {
        /**
         * Also read by web pages through WebJsBridge.isVip.
         */
        var vip: Boolean = false
        var pyszList: List<AnswerBean>? = null
        var gradeNames: Array<String>? = null
        var difficultyNames: Array<String>? = null
        var config: AppVersion? = null
        var pyscyList: List<PyscyBean>? = null
        val gson: Gson by lazy { GsonBuilder().create() }
        /**
         * Builds a prefs key per type and level, e.g. type 2, level 3 gives "pyscy_level_g2_d3".
         */
        val sztpyLevelSpKey: (Int, Int) -> String = { type: Int, level: Int ->
            "pyscy_level_g${type}_d${level}"
        }
        var sztpyList: List<AnswerBean>? = null
        var items: List<ItemInfo>? = null
        const val LEVEL_LIMIT: Int = 10
        /**
         * Level 5 gives "txpy_level_g_5".
         */
        val txpyLevelSpKey: (Int) -> String = { level: Int ->
            "txpy_level_g_$level"
        }
        var selectedItems = ArrayList<ItemInfo>()

        @SuppressLint("StaticFieldLeak")
        private var ttAdHolder: AdManager? = null

        @SuppressLint("StaticFieldLeak")
        private var xmAdHolder: AdLoader? = null
        /**
         * Created with the first activity passed and returned unchanged for every later activity.
         */
        fun getTtAdHolder(activity: Activity): AdManager {
            if (ttAdHolder == null) {
                ttAdHolder = AdManager(activity)
            }
            return ttAdHolder!!
        }

        fun ttAd(activity: Activity): AdManager = getTtAdHolder(activity)

        fun getXmAdHolder(activity: Activity): AdLoader {
            // Read on every call but used only when a new holder is created.
            val adsp = config?.share?.adsp ?: ""
            // A holder serves the activity it was made for; another activity gets its own.
            if (xmAdHolder == null || xmAdHolder!!.activity !== activity) {
                xmAdHolder = AdLoader(activity, adsp)
            }
            return xmAdHolder!!
        }
    }

    /** The ad holders under the name the ad callers use. */
    object AdsProvider {
        fun getTtAdHolder(activity: Activity): AdManager = GG.getTtAdHolder(activity)
        fun ttAdHolder(activity: Activity): AdManager = GG.getTtAdHolder(activity)
        fun getXmAdHolder(activity: Activity): AdLoader = GG.getXmAdHolder(activity)
    }
}
