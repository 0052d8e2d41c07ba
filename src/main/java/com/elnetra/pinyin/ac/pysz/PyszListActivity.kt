/*
 * Loads the question list through getCacheData, stores it in GG.pyszList and shows it as units of
 * 24 questions. Each unit card is marked locked, done or current against the saved
 * "current_level". refreshItems rebuilds the cards and scrolls to the current unit. It runs from
 * the load callback in onCreate, and from onResume whenever a list is already loaded. The adapter
 * reads currentLevel and itemWidth from this activity while binding.
 */
package com.elnetra.pinyin.ac.pysz

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bean.AnswerBean
import app.clicks.LoadingDialog
import com.elnetra.pinyin.databinding.ActivityPyszListBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.RetrofitClient
import reflect.TypeHelper

class PyszListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPyszListBinding
    val items = arrayListOf<ListItem>()
    /**
     * The starting value 1 is overwritten from preferences, with a default of 0, the first time
     * refreshItems runs.
     */
    var currentLevel = 1 // 当前currentLevel初值

    // 网格宽度
    val itemWidth: Int by lazy {
        ((resources.displayMetrics.widthPixels - dpToPx(24f) * 3) / 2).toInt()
    }
    val adapter: PyszListAdapter by lazy { PyszListAdapter(this,items) }

    fun getBinding(): ActivityPyszListBinding {
        return binding
    }

    // 刷新列表数据,放在成员函数count>0时被调用
    @SuppressLint("NotifyDataSetChanged")
    fun refreshItems(count: Int) {
        // A count below 1 leaves the current cards as they are.
        if (count < 1) {
            // 目前没有数据
            return
        }
        var scrollToIndex = -1  // 默认不滚
        // 每页显示24个，共需要多少个分组
        currentLevel = getPrefs().getInt("current_level", 0)  // 当前题目索引值
        // For example, 50 questions give ceil(50/24) = 3 units, the last holding 50 % 24 = 2
        // questions; 48 give 2 full units. Progress 30 falls in unit floor(30/24) = 1.
        val totalGroups = Math.ceil(count / 24.0).toInt()
        val currentGroup = Math.floor(currentLevel / 24.0).toInt()
        // 显示列表标题
        if (currentLevel < 1) getBinding().listTitle.visibility = View.VISIBLE else  getBinding().listTitle.visibility = View.GONE
        // 设置数据
        items.clear()
        // 加载列表分页数据
        for (i in 0 until totalGroups) {
            // With 50 questions the third unit (i = 2) gets 50 % 24 = 2 cells; with 48 questions
            // the last unit gets the full 24.
            val maxIndex = if (i == totalGroups - 1 && count % 24 != 0) count % 24 else 24
            var state = when {
                i > currentGroup -> 0
                i < currentGroup -> 1
                else -> 2
            }
            // At most one unit can be current, so the scroll target is that unit. If progress is
            // past every unit, all units are done and no scroll happens.
            if (state == 2 && scrollToIndex == -1) scrollToIndex = i
            // 若完成所有题目后，则更显示已完成
            if (i == totalGroups - 1) {
                // When progress has passed every question of the last unit, that unit shows as
                // done instead of current; a locked last unit stays locked.
                if (state == 2 && currentLevel % 24 == maxIndex) state = 1
            }
            items.add(ListItem("item${i + 1}",state,maxIndex))
        }
        // 刷新列表
        adapter.notifyDataSetChanged()
         // 滚动到当前位置
        if (scrollToIndex != -1) {
            // post delays the scroll until the RecyclerView has handled the data change.
            getBinding().recyclerView.post { getBinding().recyclerView.smoothScrollToPosition(scrollToIndex) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyszListBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        getBinding().navBar.setTitle("拼音识字")
        getBinding().recyclerView.adapter = adapter
        val loadingDialog = LoadingDialog(this).showWithDelay(8000)
        // The runtime List<AnswerBean> type lets the response be parsed into a typed list.
        val type = TypeHelper.parameterized(List::class.java, AnswerBean::class.java).type
        // Takes the "pysz" key, the pysz entry of the config's api_v, the API call and the list
        // type; the callback receives the parsed list or null.
        this.getCacheData("pysz",
            GG.config?.api_v?.pysz,
            RetrofitClient.api.getPysz(),
            type
        )  { res ->
            if (res != null) {
                // Loaded questions are kept in GG.pyszList, which the grid and question screens also
                // read from.
                GG.pyszList = res
                // An empty list is still stored, but the callback stops here without building any
                // cards.
                if (res.isEmpty()) return@getCacheData
                refreshItems(GG.pyszList?.size ?: 0)
            }
            loadingDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // 再次进入页面时刷新数据
        if (GG.pyszList?.isNotEmpty() == true) {
          // onResume also runs right after onCreate, so a list kept from an earlier visit shows
          // its cards before the load callback fires.
          refreshItems(GG.pyszList?.size ?: 0)
        }
    }
}
