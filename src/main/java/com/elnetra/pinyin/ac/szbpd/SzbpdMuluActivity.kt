/*
 * Shows the table of contents for one grade as lesson rows grouped under unit headers, and opens
 * SzbpdMainActivity for a tapped lesson. The chosen grade is stored in the Szbpd preferences,
 * restored in onCreate, and picking another grade from the bottom sheet reloads the list. loadData
 * serves a grade from its local cache when that grade's stored version equals the remote config
 * version, and otherwise fetches from the network and rewrites both cache and version. refreshData
 * refills the items list the adapter also holds, so notifyDataSetChanged is all the adapter needs.
 */
package com.elnetra.pinyin.ac.szbpd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivitySzbpdMuluBinding
import com.elnetra.pinyin.kotlinext.AppState
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getGradeName
import com.elnetra.pinyin.kotlinext.getTypeTitle
import com.elnetra.pinyin.kotlinext.md5
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult

import app.bean.GradeConfigItem
import app.bean.MuluBean
import app.bean.MuluConfig
import app.bean.MuluItem
import app.bean.MuluReq

import app.clicks.LoadingDialog

import kotlinx.coroutines.launch

class SzbpdMuluActivity : AppCompatActivity() {

    private val binding by lazy { ActivitySzbpdMuluBinding.inflate(layoutInflater) }
    private var grade = 1
    /**
     * The adapter holds this same list by reference, so it is cleared and refilled and never
     * replaced.
     */
    private val items = ArrayList<MuluItem>()
    /**
     * This grade list feeds the picker until a successful load replaces it with the server's
     * config.
     */
    var config = MuluConfig(mutableListOf(GradeConfigItem("一年级 上册", 1)))
    var adapter: SzbpdMuluAdapter? = null

    private val preferences by lazy {
        getSharedPreferences("Szbpd", Context.MODE_PRIVATE)
    }

    fun onActionClick() {
        val bottomSheet = BottomSheetFragment()
        bottomSheet.options = config.gradeList
        // grade changes before refreshData, so the reload uses the new grade's cache and version
        // keys, and the saved grade becomes the start grade on the next launch.
        bottomSheet.onOptionSelected = { opt ->
            println("日志 点击: $opt")
            grade = opt.value
            binding.titleText.text = getGradeName(grade)
            refreshData()
            preferences.edit().putInt("grade", grade).apply() // 更新偏好设置中的 grade
        }
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }


    private suspend fun loadData(): MuluBean {
        // Each grade keeps its own version stamp, so a grade's cache counts as current only once
        // that grade was fetched under the remote version.
        val versionKey = "sp_szbpd_list_version_grade$grade".md5
        // A grade that was never fetched has no stored version and reads 0.
        val localVersion = preferences.getInt(versionKey, 0)
        // Falls back to 1 while the remote config or its api_v is not loaded.
        val remoteVersion = GG.config?.api_v?.szbpd_list ?: 1
        val cacheKey = "cache_szbpd_list_grade$grade".md5
        // 版本相同 拉取缓存
        if (localVersion == remoteVersion) {
            try {
                val cachedJson = readCache(cacheKey)
                // A missing cache entry or a parse failure falls through to the network fetch
                // below.
                if (cachedJson != null) return Gson().fromJson(cachedJson, MuluBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 缓存不可用 网络拉取
        val loading = LoadingDialog(this).showWithDelay(8000L)
        try {
            // If this throws, the version and cache stay as they were, so the next load tries the
            // network again, and the exception reaches refreshData's catch.
            val json = awaitResult(RetrofitClient.api.getSzbpdList(MuluReq(grade)))
            LOG("规定汉字 远程数据更新", json)
            preferences.edit().putInt(versionKey, remoteVersion).apply() // 更新偏好设置中的版本号
            // 写入本地缓存
            writeCache(cacheKey, Gson().toJson(json))
            return json
        } finally {
            // 关闭弹窗 (a failed request closes it too)
            loading?.dismiss()
        }
    }

    private fun refreshData() {
        lifecycleScope.launch {
            try {
                val res = loadData()
                // 开始修改列表数据
                var lastUnit = "" // 解析过程不用重置 只需要判断和上一个是否相同
                // Clearing happens only after loadData returns, so a failed load keeps the
                // previous list on screen.
                items.clear()
                for (item in res.list) {
                    if (item.unit != lastUnit) {
                        lastUnit = item.unit
                        items.add(MuluItem(item.index, item.page, item.unit, item.unit, 0, true))
                    }
                    items.add(item)
                }
                LOG.show(items)
                // 刷新适配器 和 说明配置
                adapter?.notifyDataSetChanged()
                // config is taken only from a successful load, so the picker's grade list changes
                // only then.
                config = res.config
            } catch (e: Exception) {
                // Cache, network and parsing errors all end here and only show their message.
                SHOW(e.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.navBar.setTitle(getTypeTitle(AppState.currentType))
        // 初始化变量
        grade = preferences.getInt("grade", 1)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Lessons with a size below 1 show a toast and do not open, and the others pass grade and
        // lesson index as extras.
        adapter = SzbpdMuluAdapter(items) { item ->
            if (item.size < 1) {
                Toast.makeText(this@SzbpdMuluActivity, "本课没有识字表", Toast.LENGTH_SHORT).show()
                return@SzbpdMuluAdapter
            }
            val intent = Intent(this, SzbpdMainActivity::class.java)
            intent.putExtra("grade", grade)
            intent.putExtra("index", item.index)
            startActivity(intent)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(StickyHeaderDecoration(adapter!!))
        binding.titleText.text = getGradeName(grade)
        binding.titleText.setOnClickListener { onActionClick() }
        refreshData()
    }


    class SzbpdMuluAdapter(
        val items: ArrayList<MuluItem>,
        val onItemClick: (MuluItem) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // Type 0 is a unit header and type 1 a lesson row, matching the layouts
            // onCreateViewHolder inflates.
            return if (items[position].isHeader) 0 else 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_szbpd_mulu_header, parent, false)
                HeaderViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_szbpd_mulu_item, parent, false)
                ItemViewHolder(view)
            }
        }

        override fun getItemCount(): Int = items.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (holder) {
                is HeaderViewHolder -> holder.title.text = item.title
                is ItemViewHolder -> {
                    holder.title.text = item.title
                    holder.info.text = "${item.size}个字"
                    // 单独提取点击
                    holder.itemView.setOnClickListener(MuluItemClickListener(this, item))
                }
            }
        }

        // MARK: - ViewHolder
        class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.header_title)
        }

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.title)
            val info: TextView = view.findViewById(R.id.info)
        }
    }

}
