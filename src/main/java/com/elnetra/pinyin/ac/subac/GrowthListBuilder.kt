/*
 * Builds the rows of the growth page as TaskList entries and passes them, with a day-count title,
 * to the callback. Progress levels come from shared preferences and totals from the GG lists. Each
 * GG list that is still null is requested through getCacheData with the version from GG.config.
 * Rows follow a fixed order: global pinyin, then context pinyin. When fullList is true, twelve
 * dictation rows (grades 1 to 4, units 1 to 3) and twelve textbook rows (grades 1 to 12) follow.
 * The callback is invoked once per call, on whichever return path is taken.
 */
package com.elnetra.pinyin.ac.subac

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import app.bean.AnswerBean
import app.bean.ItemInfo
import app.bean.PyscyBean
import app.bean.TaskList
import com.google.gson.reflect.TypeToken
import com.elnetra.pinyin.R
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.RetrofitClient
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

object GrowthListBuilder {

    //构建Growth页面的数据列表：
    //1，首次登录至今的天数
    //2，全局拼音成绩
    //3，拼音场景成绩
    //4，12个年级&单元的听写成绩
    //5，最后12个年级的课本数据
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    @JvmStatic
    fun buildGrowthList(
        activity: FragmentActivity,
        fullList: Boolean, // 是否包含完整列表，false 则只返回前两项
        callback: (String, List<TaskList>) -> Unit // 回调参数包含 tabTitle 和 List
    ) {
        val resultList = mutableListOf<TaskList>()
        val prefs = getPrefs()

        //表示首次登录~今天是第几天
        val firstTime = prefs.getLong("firstLoginTime", 0L)
        val nowTime = System.currentTimeMillis()
        // Long division by 86,400,000 ms already truncates, so ceil changes nothing: a 36-hour gap
        // gives 1 and the title shows day 2. With no firstLoginTime stored, the gap is counted
        // from 0.
        val days = ceil((abs(nowTime - firstTime) / (3600 * 1000 * 24)).toDouble()).toInt()
        val dataTitle = activity.getString(R.string.nyjxxnt, (days + 1))

        //首项 <全局拼音>
        if (GG.pyszList == null) {
            // Only fetched when GG.pyszList is null; a callback that runs later does not update the
            // totals built below.
            getCacheData<List<AnswerBean>>(
                activity,
                activity.getString(R.string.key_pysz),
                GG.config?.api_v?.pysz,
                RetrofitClient.api.getPysz(),
                TypeToken.getParameterized(List::class.java, AnswerBean::class.java).type
            ) { GG.pyszList = it }
        }

        //一、
        val pyszTotal = GG.pyszList?.size ?: 0
        val pyszLevel = prefs.getInt("current_level", 0)
        // With 50 items and current_level 30, pages is 3 (ceil of 50/24) and group is 1 (floor of
        // 30/24).
        val pyszPages = ceil(pyszTotal / 24.0).toInt()
        val pyszGroup = floor(pyszLevel / 24.0).toInt()
        val pyszTitle = activity.getString(R.string.pysz)
        var pyszDescribe = ""
        val pyszResult =
            activity.getString(R.string.grow_pysz_result, pyszTotal, pyszLevel, pyszPages, pyszGroup)
        val pyszClick = OpenPyszListAction(activity)

        resultList.add(
            TaskList(
                pyszTotal,
                pyszLevel,
                pyszPages,
                pyszGroup,
                pyszTitle,
                pyszDescribe,
                pyszResult,
                pyszClick
            )
        )

        //二、<真实语境>
        if (GG.pyscyList == null) {
            getCacheData<List<PyscyBean>>(
                activity,
                activity.getString(R.string.key_pyscy),
                GG.config?.api_v?.pyscy,
                RetrofitClient.api.getPyscy(),
                TypeToken.getParameterized(
                    List::class.java,
                    PyscyBean::class.java
                ).type
            ) { GG.pyscyList = it }
        }
        val pyscyTotal = GG.pyscyList?.size ?: 0
        val pyscyLevel = prefs.getInt("pyscy_level", 0)
        // Same 24-item paging as the first entry, but it reads pyscy_level and GG.pyscyList.
        val pyscyPages = ceil(pyscyTotal / 24.0).toInt()
        val pyscyGroup = floor(pyscyLevel / 24.0).toInt()
        val pyscyTitle = activity.getString(R.string.pyscy)
        val pyscyDescribe = ""
        val pyscyResult =
            activity.getString(R.string.grow_pyscy_result, pyscyTotal, pyscyLevel, pyscyPages, pyscyGroup)
        val pyscyClick = OpenPyscyListAction(activity)
        resultList.add(
            TaskList(
                pyscyTotal,
                pyscyLevel,
                pyscyPages,
                pyscyGroup,
                pyscyTitle,
                pyscyDescribe,
                pyscyResult,
                pyscyClick
            )
        )
        //只需要前两项，直接返回
        if (!fullList) {
           // Early return with only the two pinyin rows, so the GG.items request below is never
           // made on this path.
           callback. invoke(dataTitle, resultList)
            return
        }

        //三. <听写>
        val sztpyGrades = arrayOf(1, 2, 3, 4)
        val sztpyUnits = arrayOf(1, 2, 3)

        for (grade in sztpyGrades) { //年级
            for (unit in sztpyUnits) {//单元
                // Total counts only the grade's entries in GG.pyszList, so every unit of a grade
                // shows the same total.
                val total = GG.pyszList?.filter { it.grade == grade.toString() }?.size ?: 0
                // Each grade and unit pair reads its own key from GG.sztpyLevelSpKey, so units
                // keep separate counts while sharing one total.
                val count = prefs.getInt(GG.sztpyLevelSpKey(grade, unit), 0)
                // Dictation uses 15 items per page: a grade with 40 entries gives 3 pages, and a
                // count of 31 gives group 2.
                val page = ceil(total / 15.0).toInt()
                val group = floor((count / 15.0)).toInt()

                val sztpyTitle = activity.getString(R.string.sztpy)
                // If gradeNames or difficultyNames is null, the text shows "null"; too short a list throws at
                // get.
                val sztpyDescribe = "${GG.gradeNames?.get(grade - 1)} - ${GG.difficultyNames?.get(unit - 1)}"
                val sztpyResult =
                    activity.getString(R.string.grow_sztpy_result, grade, unit, total, count, page, group)
                val sztpyClick = OpenSztpyGradeAction(activity)
                resultList.add(
                    TaskList(total, count, page, group, sztpyTitle, sztpyDescribe, sztpyResult, sztpyClick)
                )
            }
        }
        //四，<课本>
        if (GG.items == null) {
            // As with the pinyin lists, this request is made only when GG.items is null; rows then
            // match items on ItemInfo.g.
            getCacheData<List<ItemInfo>>(
                activity,
                activity.getString(R.string.key_txpy),
                GG.config?.api_v?.txpy,
                RetrofitClient.api.getTxpy(),
                TypeToken.getParameterized(List::class.java, ItemInfo::class.java).type
            ) { GG.items = it }
        }

        val txpyGrades = arrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
        for (grade in txpyGrades) {
            val total = GG.items?.filter { it.g == grade }?.size ?: 0
            val page = ceil(total / 15.0).toInt()

            // The preference holds a comma-separated list, and only entries exactly equal to "10"
            // count as done. A blank or missing string gives 0, and "10,7,10" gives 2.
            val count =
                prefs.getString(GG.txpyLevelSpKey(grade), "")
                    ?.takeIf { it.isNotBlank() }
                    ?.split(",")
                    ?.count { it == "10" }
                    ?: 0 // 已完成数量
            // Uses ceil, unlike the floor used for groups above: 16 done gives 2, where floor
            // would give 1.
            val countPage = ceil(count / 15.0).toInt()

            val txpyTitle = activity.getString(R.string.txpy)
            // get(grade - 1) needs gradeNames to hold at least 12 names, or it throws.
            val txpyDescribe = GG.gradeNames?.get(grade - 1) ?: "" //年级
            val txpyResult =
                activity.getString(R.string.grow_txpy_result, grade, total, count, page, countPage)
            val txpyClick = ShowTxpyTabAction(activity)
            // Same slot order as the other entries: done count, pages, pages passed.
            resultList.add(
                TaskList(
                    total,
                    count,
                    page,
                    countPage,
                    txpyTitle,
                    txpyDescribe,
                    txpyResult,
                    txpyClick
                )
            )
        }

        // The full path ends here with 26 rows: 2 pinyin, 12 dictation and 12 textbook.
        callback. invoke(dataTitle, resultList)
    }
}
