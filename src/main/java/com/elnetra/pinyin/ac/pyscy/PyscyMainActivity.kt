/*
 * Runs one pinyin-to-word question: the syllables are shown above up to four boxes, and the
 * shuffled characters of the answer choices fill a grid below. onCreate reads listIndex and
 * gridIndex from the intent, derives the question number and calls loadQuestion. loadQuestion
 * fills items, empties showList and then calls checkAnswer. showList, items and boxTvs are public,
 * and the click listeners receive this activity. Once every slot holds a character, checkAnswer
 * either records progress and closes the screen, or saves the question to errorBook and runs a
 * timed wrong-answer sequence.
 */
package com.elnetra.pinyin.ac.pyscy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.databinding.ActivityPyscyMainBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.util.DataCache
import com.elnetra.pinyin.util.SoundEffects
import com.miui.zeus.mimo.sdk.TemplateAd
import ad.template.TemplateLoadHandler
import app.bean.PyscyBean
import collections.CollectionUtils
import reflect.TypeHelper

/**
 * 拼音识词语
 *
 */
class PyscyMainActivity : AppCompatActivity() {

    //第几页
    private var listIndex = 0

    //页内第几题
    private var gridIndex = 0

    /**
     * Sized so that four square cells fit across the screen after six 24dp gaps; e.g. a 1080 px
     * screen at density 3 gives (1080 - 6 * 72) / 4 = 162 px, shared by the cells, the boxes and
     * the pinyin labels.
     */
    private val itemWidth: Int by lazy {
        ((resources.displayMetrics.widthPixels - (24f.dpToPx() * 6)) / 4).toInt()
    }
    //显示在框框里的字
    lateinit var showList: Array<PyscyShowItem?>
    private lateinit var pinyinTvs: ArrayList<TextView>
    lateinit var boxTvs: ArrayList<TextView>
    /**
     * Built on the first use of adapter in onCreate; it holds the items list itself, so
     * loadQuestion refills that same list and notifies instead of creating a new adapter.
     */
    val adapterLazy: Lazy<BaseQuickAdapter<PyscyItem, BaseViewHolder>> = lazy {
        object : BaseQuickAdapter<PyscyItem, BaseViewHolder>(R.layout.wordfix_item, items) {
            override fun convert(holder: BaseViewHolder, item: PyscyItem) {
                // Guards screens too narrow for the six gaps, where itemWidth is zero or negative
                // and the layout's own size is kept.
                if (itemWidth > 0) {
                    holder.itemView.layoutParams =
                        GridLayoutManager.LayoutParams(itemWidth, itemWidth).apply {
                            val m = 12f.dpToPx().toInt()
                            setMargins(m, m, m, m)
                        }
                }
                holder.setText(R.id.text, item.name)
                // Placed choices stay in the list with flag false and become invisible, so the
                // other cells keep their places.
                holder.setVisible(R.id.text, item.flag)
                holder.itemView.setOnClickListener(
                    ShowItemClickListener(
                        holder,
                        this@PyscyMainActivity,
                        this
                    )
                )
            }
        }
    }
    private val adapter by adapterLazy
    private lateinit var binding: ActivityPyscyMainBinding
    private var questionIndex: Int = 0
    private var currentQuestion: PyscyBean? = null
    /**
     * Holds wrongly answered questions as a List of PyscyBean under the key PYSCY, and is created
     * on the first wrong answer.
     */
    private val errorBook: DataCache<PyscyBean> by lazy {
        val type =
            TypeHelper.parameterized(List::class.java, PyscyBean::class.java).type
        DataCache(this, "PYSCY", type)
    }
    /**
     * Choice characters for the current question in shuffled order, cleared and refilled by each
     * loadQuestion call.
     */
    val items: ArrayList<PyscyItem> = ArrayList<PyscyItem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyscyMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listIndex = intent.getIntExtra("listIndex", 0)
        gridIndex = intent.getIntExtra("gridIndex", 0)
        binding.navBar.title = "拼音识词语"
        pinyinTvs =
            CollectionUtils.listOf(binding.py1, binding.py2, binding.py3, binding.py4)
        boxTvs = CollectionUtils.listOf(binding.box1, binding.box2, binding.box3, binding.box4)
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Pages hold 24 questions: listIndex 2 with gridIndex 5 gives questionIndex 53, shown as
        // 第54题.
        questionIndex = listIndex * 24 + gridIndex
        binding.tenthText.text = "第${questionIndex + 1}题"
        loadQuestion()
        // When AppGlobals.paused is set, the answer text filled in by loadQuestion is visible from
        // the start.
        if (AppGlobals.paused) binding.ninthText.visibility = View.VISIBLE
        // The template ad loads only when the config's adsinit is start and the vip flag is off;
        // onDestroy later destroys the ad kept on the same holder.
        if (GG.config?.share?.adsinit == "start" && !GG.vip) {
            val adH = GG.AdsProvider.getXmAdHolder(this)
            val views = binding.adsBox
            val template = TemplateAd()
            adH.templateAd = template
            template.load("YOUR_TEMPLATE_AD_ID", TemplateLoadHandler(adH, views))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadQuestion() {
        // Returns without changes when the list is missing or questionIndex is past its end.
        val question = GG.pyscyList?.getOrNull(questionIndex) ?: return
        currentQuestion = question
        val name: String? = question.name
        // Syllables are separated by single spaces; e.g. "ping guo" gives two syllables, so two
        // labels and two boxes are shown.
        val list: List<String>? = name?.split(" ")
        for (index in 0 until (list?.size ?: 0)) {
            // There are only four labels and four boxes, so extra syllables are skipped, and
            // showList is capped to the same count.
            if (index < pinyinTvs.size) {
                pinyinTvs.get(index).visibility = View.VISIBLE
                val t = pinyinTvs.get(index)
                t.text = list!!.get(index)
                t.minWidth = itemWidth
                boxTvs.get(index).visibility = View.VISIBLE
                boxTvs.get(index).layoutParams.width = itemWidth
                boxTvs.get(index).layoutParams.height = itemWidth
                // Resets the text to white, undoing the red set by an earlier wrong answer.
                boxTvs.get(index).setTextColor(
                    ContextCompat.getColor(
                        this,
                        android.R.color.white
                    )
                )
            }
        }
        // Then each wrong-answer string is joined, split into single characters with the empty
        // ends from split("") dropped, and shuffled; e.g. ["苹果", "香蕉"] gives four one-character
        // choices in random order.
        items.clear()
        //显示所有选项
        currentQuestion?.error_answer?.joinToString("")
            ?.split("")
            ?.filter { it.isNotEmpty() }
            ?.toMutableList()
            ?.apply { shuffle() }?.forEach {
                items.add(PyscyItem(it))
            }
        adapter.notifyDataSetChanged()
        // There is one slot for each syllable that has a box, and all slots start empty. This must
        // come before checkAnswer, because it reads showList.
        showList = arrayOfNulls(minOf(list?.size ?: 0, boxTvs.size))
        checkAnswer()
        // The answer text is set here, but only the paused case and the wrong-answer sequence
        // change its visibility.
        binding.ninthText.setText(currentQuestion?.answer)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun checkAnswer() {
        // Empty slots clear their box; filled slots show their character, store their index as the
        // tag and get a listener built with that item.
        showList.forEachIndexed { index, item ->
            if (item == null) {
                boxTvs.get(index).setText("")
            } else {
                boxTvs.get(index).text = item.name
                boxTvs.get(index).tag = index
                boxTvs.get(index)
                    .setOnClickListener(SwitchClickListener(0, this, item))
            }
        }
        // Only a full set of slots is judged; while any slot is null, the method just redraws the
        // boxes.
        val totalIndex = findFirstEmptyIndex()
        if (totalIndex == null) {
            var answer = ""
            showList.forEach { answer = "$answer${it?.name}" }
            //回答正确
            if (answer == currentQuestion?.answer) {
                SoundEffects.show(this, R.raw.sound_right)
                getPrefs().edit {
                    // Saves progress as one past this question's index, which unlocks the next
                    // cell in the grid; replaying an earlier question never lowers it.
                    putInt("pyscy_level", maxOf(questionIndex + 1, getPrefs().getInt("pyscy_level", 0)))
                }
                // The screen closes 1200 ms later, and the grid it returns to reads the raised
                // pyscy_level.
                binding.navBar.postDelayed(1200) { runOnUiThread { finish() } }
            } else {
                SoundEffects.show(this, R.raw.sound_wrong)
                // The question is saved again on every wrong full attempt.
                errorBook.save(currentQuestion)
                showList.forEachIndexed { index, t ->
                    boxTvs.get(index)
                        .setTextColor(ContextCompat.getColor(this, R.color.colorRed))
                }
                // The steps run on the nav bar's queue: the boxes turn red at once, SwitchRunnable
                // runs at 300 ms, the answer text is shown, hidden and shown again at 600, 900 and
                // 1200 ms, and ResetBoxesRunnable gets the slot count at 1500 ms.
                binding.navBar.postDelayed(SwitchRunnable(this, 0), 300)
                binding.navBar.postDelayed(600) { runOnUiThread { binding.ninthText.visibility = View.VISIBLE } }
                binding.navBar.postDelayed(900) { runOnUiThread { binding.ninthText.visibility = View.INVISIBLE } }
                binding.navBar.postDelayed(1200) { runOnUiThread { binding.ninthText.visibility = View.VISIBLE } }
                binding.navBar.postDelayed(ResetBoxesRunnable(this, showList.size), 1500)
            }
        }
    }
    /**
     * Destroys the template ad stored on the ad holder, if there is one, and cancels sound
     * effects.
     */
    override fun onDestroy() {
        super.onDestroy()
        val template = GG.AdsProvider.getXmAdHolder(this).templateAd
        template?.destroy()
        SoundEffects.cancel()
    }

    /**
     * Returns the first null slot, or null when every slot is filled; an empty showList also
     * returns null, so checkAnswer then judges an empty answer.
     */
    fun findFirstEmptyIndex(): Int? {
        for (index in showList.indices) {
            if (showList[index] == null) return index
        }
        return null
    }

    companion object {
        const val DEFAULT_INDEX = 0

    }

}
