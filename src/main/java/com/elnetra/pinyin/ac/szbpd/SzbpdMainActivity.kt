/*
 * Shows one textbook page of characters in a four-column grid, where each cell draws its character
 * from stroke paths as SVG and shows its pinyin. The page comes from a local cache file when its
 * saved version matches the online config version; otherwise it comes from the network, which
 * refreshes both. Tapping a cell plays the pinyin audio with a moving highlight, using
 * cachedDataMap when it has that pinyin and loadPinyinDetail when it does not. The map is read
 * from a file in onCreate and written back in onDestroy, so entries fetched during one visit are
 * kept for the next.
 */
package com.elnetra.pinyin.ac.szbpd

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bean.BookPage
import app.bean.CharacterInfo
import app.bean.PageRequest
import app.bean.PdData
import com.caverock.androidsvg.SVG
import com.google.gson.Gson
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivitySzbpdMainBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.md5
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.util.AudioPlayerMore
import app.clicks.LoadingDialog
import app.clicks.ViewClickDispatcher
import kotlinx.coroutines.launch
import reflect.TypeHelper

class SzbpdMainActivity : AppCompatActivity() {

    var adapter: SzbpdMainAdapter? = null
    var audioPlayer: AudioPlayerMore? = null
    /**
     * These are the page coordinates, taken from the launching intent in onCreate. They also name
     * the page's cache file and version key, so they must be set before loadData runs.
     */
    var grade = 1
    var index = 0
    val items = ArrayList<CharacterInfo>()
    /**
     * onCreate overwrites this from the "isShowPianpan" preference, which defaults to false.
     */
    var isShowPinyinPanel = true
    var pySize = 1.0f
    val prefs by lazy {
        getSharedPreferences("Szbpd", Context.MODE_PRIVATE)
    }
    val binding: ActivitySzbpdMainBinding by lazy {
        ActivitySzbpdMainBinding.inflate(layoutInflater)
    }
    private val cacheMapFileName by lazy {
        "szbpd_pd_all_map".md5()
    }
    /**
     * Maps pinyin to its detail, meaning the parts used for highlighting and the audio URLs. The
     * click handler, loadPinyinDetail and the file cache all share it. The key is the pinyin only,
     * so characters with the same pinyin share one entry.
     */
    var cachedDataMap: MutableMap<String, PdData> = mutableMapOf()

    /**
     * Returns the page from the cache or from the network. Network errors reach the caller after
     * the loading dialog has been closed.
     */
    suspend fun loadData(activity: SzbpdMainActivity): BookPage {
        // Each page keeps its own version stamp, next to its own cache file.
        val spKeyVersion = "sp_szbpd_bh_version_grade${grade}_index${index}".md5()
        val version = prefs.getInt(spKeyVersion, DEFAULT_VALUE)
        val onlineVersionId = GG.config?.api_v?.szbpd_bh ?: 1
        val cacheFileName = "cache_szbpd_bh_grade${grade}_index${index}".md5()
        // Example: with no saved stamp the version is 0, and with no config the online id is 1, so
        // a first visit skips the cache and fetches.
        if (version == onlineVersionId) {
            try {
                val savedText = readCache(activity, cacheFileName)
                // A null read or a parse error falls through to the network request below.
                if (savedText != null) {
                    val bookPage = Gson().fromJson(savedText, BookPage::class.java)
                    return bookPage
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val loading = LoadingDialog(activity).showWithDelay(8000)
        try {
            val api = RetrofitClient.api
            val requestBody = PageRequest(grade, index)
            val newBookPage = api.getSzbpdBh(requestBody)
            val bookPage = newBookPage.awaitResult()
            // The version is recorded before the page is written.
            prefs.edit().putInt(spKeyVersion, onlineVersionId).apply()
            val jsonString = Gson().toJson(bookPage)
            writeCache(activity, cacheFileName, jsonString)
            return bookPage
        } finally {
            // A failed request closes the dialog too.
            loading?.dismiss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        audioPlayer = AudioPlayerMore(this@SzbpdMainActivity)
        grade = intent.getIntExtra("grade", 1)
        index = intent.getIntExtra("index", 0)

        // 网格布局，4 列
        binding.recyclerView.layoutManager = GridLayoutManager(this@SzbpdMainActivity, 4)

        adapter = SzbpdMainAdapter(items)

        binding.recyclerView.adapter = adapter

        isShowPinyinPanel = prefs.getBoolean("isShowPianpan", false)
        pySize = prefs.getFloat("pySize", 1.0f)

        // The tip stays visible until it is tapped once; that tap stores tipClose, so the tip
        // stays hidden on later visits.
        val tipClose = prefs.getBoolean("tipClose", false)
        if (!tipClose) binding.secondText.visibility = View.VISIBLE
        else binding.secondText.visibility = View.GONE

        // Opens the settings sheet (pinyin size, radicals).
        binding.firstText.setOnClickListener(ViewClickDispatcher(3, this))
        binding.secondText.setOnClickListener {
            prefs.edit().putBoolean("tipClose", true).apply()
            binding.secondText.visibility = View.GONE
        }

        // The page loads asynchronously after the adapter has been attached to the empty items
        // list. The list is replaced in place because the adapter holds this same ArrayList.
        lifecycleScope.launch {
            try {
                val bookPage = loadData(this@SzbpdMainActivity)
                binding.navBar.setTitle(bookPage.title)
                items.clear()
                items.addAll(bookPage.szb)
                items.toString()
                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                Toast.makeText(this@SzbpdMainActivity, "网络错误,请稍后再试", Toast.LENGTH_SHORT).show()
            }
        }


            try {
                // Restores the detail fetched on earlier visits; if this fails, the map stays
                // empty and cells fetch their detail on tap.
                val pyMapStr = readCache(this, cacheMapFileName)
                if (pyMapStr != null) {
                    val mapType = object : TypeHelper<Map<String, PdData>>() {}.getType()
                    cachedDataMap = Gson().fromJson(pyMapStr, mapType)
                    cachedDataMap.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        GG.AdsProvider.getTtAdHolder(this).destroyBanner(BANNER_ID)
        // Saves the whole map, including the entries that loadPinyinDetail added during this
        // visit.
        writeCache(this@SzbpdMainActivity, cacheMapFileName, Gson().toJson(cachedDataMap))
       }

    override fun onResume() {
        super.onResume()
        // For VIP users, any banner loaded earlier is removed and no new one is loaded.
        if (GG.vip) {
            GG.AdsProvider.getTtAdHolder(this).destroyBanner(BANNER_ID)
            return
        }
        // The banner loads only when the remote config's szbpd ads flag equals "show"; if the
        // config is missing, the banner stays hidden.
        if (GG.config?.ads?.szbpd != "show") return
        GG.AdsProvider.getTtAdHolder(this).loadBanner(this, binding.adsBox, BANNER_ID)
    }

    // 扩大/缩小
    @SuppressLint("NotifyDataSetChanged")
    fun changePySize(addSize: Float) {
        // 更新大小，范围限制在0.5到1.5之间
        pySize += addSize
        // Example: 1.4 plus 0.2 gives 1.6, which is clamped to 1.5; the full rebind then applies
        // the new size to every visible cell.
        if (pySize > 1.5f) {
            pySize = 1.5f
        }
        if (pySize < 0.5f) {
            pySize = 0.5f
        }

        //刷新适配器
        adapter?.notifyDataSetChanged()

        //保存大小
        prefs.edit().putFloat("pySize", pySize).apply()
    }

    /**
     * Binds each character's pinyin and rendered strokes, and plays its audio on tap. It is an
     * inner class so it can read the activity's pySize, isShowPinyinPanel, cachedDataMap and
     * audioPlayer.
     */
    inner class SzbpdMainAdapter(val items: ArrayList<CharacterInfo>) :
        RecyclerView.Adapter<SzbpdMainAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_szbpd_cell, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.pyText.text = item.py
            // 拼音较长时使用小一号字体 (five letters and more: "zhōng" at 34sp is wider than a quarter
            // of a 360dp screen)
            val textSize = if (item.py.length > 4) pySize * 26.0f else pySize * 34.0f
            holder.pyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

            val pp = item.pp
            val isShow = isShowPinyinPanel
            // 笔画着色：显示偏旁时偏旁为红色、其余蓝色，否则全部黑色
            val paths = ArrayList(item.bh).mapIndexed { i, path ->
                if (isShow) {
                    // A stroke counts as a radical stroke when its position in bh appears in pp.
                    if (pp.indexOf(i) > -1) {
                        "<path d=\"$path\" style=\"fill: rgb(240, 40, 40);\"></path>"
                    } else {
                        "<path d=\"$path\" style=\"fill: rgb(50, 130, 240);\"></path>"
                    }
                } else {
                    "<path d=\"$path\" style=\"fill: rgb(22, 22, 22);\"></path>"
                }
            }
            // The group mirrors every path vertically and shifts it down by the translate value
            // inside a 1024 by 1024 canvas.
            val svgStr = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"1024\" height=\"1024\" ><g transform=\"translate(0, 892.1641) scale(1, -1)\">" +
                    paths.joinToString("") + "</g></svg>"
            val svg = SVG.getFromString(svgStr)
            // Each bind renders a new full-size ARGB_8888 bitmap from the document size: 1024 by
            // 1024 pixels at four bytes per pixel.
            val bitmap = Bitmap.createBitmap(
                svg.documentWidth.toInt(),
                svg.documentHeight.toInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            svg.renderToCanvas(canvas)
            holder.ziImage.setImageBitmap(bitmap)

            holder.itemView.setOnClickListener {
                // 已缓存则直接播放，否则请求后播放
                val cached = cachedDataMap[item.py]
                if (cached != null) {
                    val pyArr = cached.zms
                    highlightPinyin(holder.pyText, item.py, pyArr, 0)
                    audioPlayer?.playMultipleAudios(
                        cached.urls,
                        PinyinHighlightCallback(this@SzbpdMainAdapter, holder, item, pyArr)
                    )
                } else {
                    // Errors from the request are dropped, so a failed tap shows nothing, and the
                    // next tap tries the request again.
                    lifecycleScope.launch {
                        try {
                            loadPinyinDetail(item, this@SzbpdMainActivity, this@SzbpdMainAdapter, holder)
                        } catch (e: Exception) {
                            IgnoreErrorCallback(e)
                        }
                    }
                }
            }
        }

        // 将 targetString 中与 array[highlightIndex] 相同的部分标红
        fun highlightPinyin(textView: TextView, targetString: String, array: List<String>, highlightIndex: Int) {
            // Indices outside the array, including the one just after the last part, restore the
            // plain pinyin. Example: for "zhōng" with parts ["zh", "ōng"], index 1 colors
            // characters 2 to 5 red, and index 2 clears the color.
            if (highlightIndex >= 0 && highlightIndex < array.size) {
                val part = array[highlightIndex]
                val spannable = SpannableString(targetString)
                // Only the first match is colored, and a part that is not found leaves the text
                // uncolored.
                val start = targetString.indexOf(part)
                if (start >= 0) {
                    spannable.setSpan(
                        ForegroundColorSpan(Color.RED),
                        start,
                        start + part.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = spannable
                return
            }
            textView.text = targetString
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val pyText: TextView = view.findViewById(R.id.py)
            val ziImage: ImageView = view.findViewById(R.id.zi)
        }
    }

    companion object {

        /**
         * This is the stored version when none has been saved; it differs from the online fallback
         * of 1.
         */
        const val DEFAULT_VALUE = 0

        private const val BANNER_ID = "YOUR_AD_SLOT_ID"
    }

}
