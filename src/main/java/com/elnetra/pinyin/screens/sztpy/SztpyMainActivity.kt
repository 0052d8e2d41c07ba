/*
 * Runs one pinyin question: onCreate picks it from the shared GG.sztpyList by row and cell, and
 * initTimu fetches its data from the API and fills the letter keyboard. At diff above 1 a tone
 * grid is also shown. zmMap holds the entered letters in order, and refreshInput redraws them as
 * TextViews and decides, by diff, when the input is complete. At diff 3 it also writes the chosen
 * tone mark onto the right vowel. checkAnswer reads the text back from those views and compares it
 * with the fetched py. A right answer records progress and offers the next question; a wrong one
 * is saved to errBook, blinks the input and reloads the same question.
 */
package com.elnetra.pinyin.screens.sztpy

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import app.bean.AnswerBean
import app.bean.PyDiffRequest
import app.bean.ShowBtnState
import app.bean.SztpyBean
import app.bean.SztpyShengDiao
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.activity.errbook.ErrBookActionClickListener
import com.elnetra.pinyin.ac.subac.ActionClickListener
import com.elnetra.pinyin.databinding.ActivitySztpyMainBinding
import com.elnetra.pinyin.databinding.DialogSztpyResultBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.dp
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.ktl.net.launchSafely
import com.elnetra.pinyin.kotlinext.prefs
import com.elnetra.pinyin.kotlinext.vowelWithTone
import com.elnetra.pinyin.util.DataCache
import com.elnetra.pinyin.util.SoundEffects
import reflect.TypeHelper

class SztpyMainActivity : AppCompatActivity() {

    lateinit var binding: ActivitySztpyMainBinding
    private var listIndex = 0
    private var gridIndex = 0
    /**
     * Position in GG.sztpyList; set in onCreate from the row and cell and advanced only after a
     * right answer.
     */
    private var questionIndex = 0
    /**
     * Fetched data for the current question: checkAnswer compares against its py, and dataZm's
     * size or joined length says when the input is complete.
     */
    var question: SztpyBean? = null

    var currentTimu: AnswerBean? = null
    private var grade = 1
    var diff = 1

    /**
     * Backing list of the keyboard adapter; it is cleared and refilled in place for each question,
     * so the adapter keeps seeing the same instance.
     */
    val keyboardZms = ArrayList<ShowBtnState>()
    private val sds = arrayListOf(
        SztpyShengDiao(1, R.drawable.sztpy_tone1),
        SztpyShengDiao(2, R.drawable.sztpy_tone2),
        SztpyShengDiao(3, R.drawable.sztpy_tone3),
        SztpyShengDiao(4, R.drawable.sztpy_tone4)
    )

    /**
     * Entered letters in entry order; refreshInput draws one TextView per entry in this order, so
     * the order of entry is the spelling order.
     */
    val zmMap = LinkedHashMap<Any, ShowBtnState>()

    /**
     * Square cell side: the screen width minus five gaps, split across four columns. If 24f.dp
     * were 72px, a 1080px screen would give (1080 - 360) / 4 = 180px.
     */
    private val itemWidth by lazy {
        ((resources.displayMetrics.widthPixels - 24f.dp * 5) / 4).toInt()
    }

    val selectedMap = LinkedHashMap<String, String>()

    /**
     * Alpha shared by every tone icon; it stays dim until refreshInput finds the letters complete
     * and sets it to 1.
     */
    var sdAlpha = 0.2f
    /**
     * Chosen tone, or -1 for none; it is reset on each load and on each wrong answer.
     */
    var selectedIndex = -1

    /**
     * Stores wrongly answered questions under the "SZTPY" key, read back as a List of AnswerBean.
     */
    val errBook by lazy {
        DataCache<AnswerBean>(
            this,
            "SZTPY",
            TypeHelper.of(List::class.java, AnswerBean::class.java).type
        )
    }

    val keyboardAdapter: Lazy<BaseQuickAdapter<ShowBtnState, BaseViewHolder>> = lazy {
        object : BaseQuickAdapter<ShowBtnState, BaseViewHolder>(R.layout.item_sztpy_main, keyboardZms) {
            override fun convert(holder: BaseViewHolder, item: ShowBtnState) {
                // A width of 0 or less keeps the layout's own size instead of forcing square
                // cells.
                if (itemWidth > 0) {
                    holder.itemView.layoutParams =
                        GridLayoutManager.LayoutParams(itemWidth, itemWidth).apply {
                            val margin = 12f.dp.toInt()
                            setMargins(margin, margin, margin, margin)
                        }
                }
                holder.setText(R.id.label, item.zm)
                val tv = holder.getView<TextView>(R.id.label)
                // Keys with st other than 1 hide their label but keep their place, so the grid
                // does not shift.
                tv.visibility = if (item.st == 1) View.VISIBLE else View.INVISIBLE
                holder.itemView.setOnClickListener(
                    SztpyMainItemClickListener(
                        item,
                        holder,
                        this@SztpyMainActivity,
                        tv
                    )
                )
            }
        }
    }

    private val kb by keyboardAdapter

    val sdAdapter: Lazy<BaseQuickAdapter<SztpyShengDiao, BaseViewHolder>> = lazy {
        object :
            BaseQuickAdapter<SztpyShengDiao, BaseViewHolder>(R.layout.item_sztpy_tone, sds) {
            override fun convert(holder: BaseViewHolder, item: SztpyShengDiao) {
                if (itemWidth > 0) {
                    holder.itemView.layoutParams =
                        GridLayoutManager.LayoutParams(itemWidth, itemWidth).apply {
                            val margin = 12f.dp.toInt()
                            setMargins(margin, margin, margin, margin)
                        }
                }
                val iv = holder.getView<ImageView>(R.id.img)
                iv.setImageResource(item.resId)
                // Changing sdAlpha shows only after the adapter is notified, as refreshInput does.
                iv.alpha = this@SztpyMainActivity.sdAlpha
                // The listener sets selectedIndex from the 0-based layoutPosition (first tone cell
                // gives 1); at diff 2 it swaps in the toned letters, at diff 3 it refreshes.
                iv.setOnClickListener(ErrBookActionClickListener(3, this@SztpyMainActivity, holder))
            }
        }
    }
    private val sd by sdAdapter

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun initTimu() {
        // Clearing the tone first means a new or reloaded question never starts with a tone
        // chosen.
        selectedIndex = -1
        // If GG.sztpyList is null or the index is past its end, currentTimu stays null and
        // nothing is loaded or shown.
        currentTimu = GG.sztpyList?.getOrNull(questionIndex)
        if (currentTimu != null) {
            // Old letters are removed before the request, so the input stays empty while loading.
            binding.inputLayout.removeAllViews()
            zmMap.clear()
            launchSafely {
                val sztpyOneData = RetrofitClient.api.getSztpyOneData(
                    PyDiffRequest(currentTimu!!.name, diff.toString())
                )
                // The fields below are set only after the response arrives.
                val rsp = sztpyOneData.awaitResult()
                question = rsp
                keyboardZms.clear()
                binding.titleText.text = rsp.py
                // The shown question number is 1-based.
                binding.titleLabel.text = getString(R.string.plot_number, (questionIndex + 1))
                binding.textContent.text = currentTimu!!.answer
                rsp.showBtnZm.forEach { keyboardZms.add(it) }
                kb.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshInput() {
        // With nothing entered, the layout is left untouched and no check runs.
        if (zmMap.values.isEmpty()) {
            return
        }

        binding.inputLayout.removeAllViews()
        // Collects the entered letters in order; diff 3 uses it to test completeness and to find
        // the vowel for the tone.
        var s = ""
        zmMap.entries.forEachIndexed { i, znm ->
            val tv = TextView(this)
            binding.inputLayout.addView(tv)
            tv.text = znm.value.zm
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 62f * 3f)
            tv.setTextColor(ContextCompat.getColor(this, R.color.black))
            tv.translationY = (-1f).dp
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tv.typeface = resources.getFont(R.font.aoe)
            }
            // Tapping a letter removes it from both the map and the layout and gives its key back
            // to the keyboard. The answer is not rechecked until the next refresh.
            tv.setOnClickListener(ActionClickListener(1, this, znm))
            s += znm.value.zm
        }
        // diff 1 checks once every letter group is in; diff 2 only unlocks the tone grid; diff 3
        // needs all letters and a chosen tone before checking.
        when (diff) {
            1 -> {
                if (binding.inputLayout.childCount < (question?.dataZm?.size ?: 0)) return
            }

            2 -> {
                // Once all letters are in, the tone icons become active; checkAnswer runs here
                // only when the question has no rightSd, otherwise the check waits for a tone tap.
                if (zmMap.values.size < (question?.dataZm?.size ?: 0)) return
                if (question?.rightSd == null) {
                    checkAnswer()
                }
                sdAlpha = 1f
                sd.notifyDataSetChanged()
                return
            }

            3 -> {
                // Counts characters rather than entries, since one entry can hold several letters:
                // with dataZm ["zh", "uang"] the input is complete at 6 characters.
                if (s.length >= (question?.dataZm?.joinToString("")?.length ?: 0)) {
                    if (question?.rightSd == null) {
                        checkAnswer()
                    }
                    sdAlpha = 1f
                    sd.notifyDataSetChanged()
                }

                // Without a chosen tone, or before every letter is in, there is nothing to place,
                // so checking waits.
                if (selectedIndex <= -1 || s.length < (question?.dataZm?.joinToString("")?.length ?: 0)) return
                // In "iu" and "ui" the tone mark goes on the second vowel
                var ch: String? = null
                // For example "liu" puts the tone on "u" and "gui" puts it on "i".
                if (s.indexOf("iu") > -1) {
                    ch = "u"
                } else if (s.indexOf("ui") > -1) {
                    ch = "i"
                }
                var tv: TextView? = null
                var sr: String? = null
                if (ch.isNullOrEmpty()) {
                    // Otherwise the first vowel in this order that can take the tone gets it
                    for (c in arrayOf("a", "o", "e", "i", "u", "ü")) {
                        val sc = s.indexOf(c)
                        if (sc > -1) {
                            // selectedIndex - 1 turns the 1-based tone cell number into the index
                            // passed to vowelWithTone.
                            val toned = vowelWithTone(selectedIndex - 1, c)
                            if (!toned.isNullOrEmpty()) {
                                s = s.replace(c, toned)
                                // The vowel's view is the first whose letters hold it; a view may
                                // hold more than one letter, so only the vowel in it is replaced.
                                val child = binding.inputLayout.children.firstOrNull { (it as? TextView)?.text?.contains(c) == true }
                                if (child is TextView) {
                                    tv = child
                                    sr = child.text.toString().replaceFirst(c, toned)
                                }
                                // Stops at the first vowel that yields a toned form, even when no
                                // view holds that vowel.
                                break
                            }
                        }
                    }
                    // With no toned vowel placed, the letters are checked as they stand.
                    if (tv == null) {
                        checkAnswer()
                        return
                    }
                } else {
                    // The iu/ui case tones the second vowel directly; if no form or view is found,
                    // the plain letters are checked.
                    sr = vowelWithTone(selectedIndex - 1, ch)
                    if (sr.isNullOrEmpty()) {
                        checkAnswer()
                        return
                    }
                    val child = binding.inputLayout.children.firstOrNull { (it as? TextView)?.text?.contains(ch) == true }
                    s = s.replace(ch, sr)
                    if (child !is TextView) {
                        checkAnswer()
                        return
                    }
                    tv = child
                    sr = child.text.toString().replaceFirst(ch, sr)
                }
                // Only the display changes; since checkAnswer reads the views, the toned vowel
                // becomes part of the compared answer.
                tv.text = sr
            }

            else -> return
        }
        checkAnswer()
    }

    /**
     * After a tone swapped in its letters (diff 2), checks the answer once every expected letter
     * has been entered.
     */
    fun checkCount() {
        if (zmMap.size >= (question?.dataZm?.size ?: 0)) checkAnswer()
    }

    fun checkAnswer() {
        val vGroup = binding.inputLayout
        var sp = ""
        // The answer is read back from the views rather than from zmMap, so any tone mark written
        // at diff 3 is included.
        for (view in vGroup.children) {
            if (view is TextView) {
                val text = view.text.toString()
                for (a in text) {
                    sp += a
                }
            }
        }

        if (sp == question?.py) {
            SoundEffects.show(this, R.raw.sound_right)
            val pref = prefs
            val key = GG.sztpyLevelSpKey(grade, diff)
            val count = pref.getInt(key, 0)
            // Keeps the highest 1-based question number reached for this grade and diff: with 5
            // stored, answering index 2 (number 3) leaves 5.
            if ((questionIndex + 1) > count) {
                pref.edit {
                    putInt(key, questionIndex + 1)
                }
            }
            val dialog = DialogSztpyResultBinding.inflate(layoutInflater)
            val df = RootDF.newInstance(.8f)
            df.run {
                rootView = dialog.root
                // The dialog cannot be dismissed, so it closes only through its next or exit
                // buttons.
                isCancelable = false
                show(supportFragmentManager, "ResultDialog")
            }
            dialog.titleText.text = getString(R.string.answer_right)
            dialog.fourthText.text = currentTimu?.name
            dialog.thirdText.text = currentTimu?.answer
            dialog.firstText.setOnClickListener {
                df.dismiss()
                questionIndex++
                // Past the last question of the list the screen closes.
                if (questionIndex >= (GG.sztpyList?.size ?: 0)) finish() else initTimu()
            }
            dialog.secondText.setOnClickListener { finish() }
        } else {
            // questionIndex is unchanged, so the reload after the blink shows the same question
            // again.
            selectedIndex = -1
            SoundEffects.show(this, R.raw.sound_wrong)
            errBook.save(currentTimu)
            // The input hides at 400 ms, shows at 700, hides at 1000, then shows and reloads at
            // 1500.
            binding.inputLayout.postDelayed({
                binding.inputLayout.visibility = View.INVISIBLE
            }, 400L)

            binding.inputLayout.postDelayed({
                binding.inputLayout.visibility = View.VISIBLE
            }, 700L)

            binding.inputLayout.postDelayed({
                binding.inputLayout.visibility = View.INVISIBLE
            }, 1000L)
            binding.inputLayout.postDelayed({
                binding.inputLayout.visibility = View.VISIBLE
                initTimu()
            }, 1500L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySztpyMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.title = getString(R.string.sztpy_title)

        listIndex = intent.getIntExtra("listIndex", 0)
        gridIndex = intent.getIntExtra("gridIndex", 0)
        // Each list row holds 15 questions, so row 2, cell 3 opens question 33 (0-based) in the
        // shared GG.sztpyList.
        questionIndex = listIndex * 15 + gridIndex
        grade = intent.getIntExtra("grade", 1)
        diff = intent.getIntExtra("diff", 1)
        binding.recyclerView.adapter = kb
        // Only diff 2 and 3 show and use the tone grid.
        if (diff > 1) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.secondRecyclerView.visibility = View.VISIBLE
            binding.secondRecyclerView.adapter = sd
        }
        initTimu()

        // When AppGlobals.paused is set, the expected pinyin in titleText is made visible.
        if (AppGlobals.paused) {
            binding.titleText.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.titleText.typeface = resources.getFont(R.font.aoe)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // VIP users have the banner removed; others get it only when the config's sztpy ads flag
        // is "show".
        if (GG.vip) {
            GG.ttAd(this).destroyBanner("YOUR_AD_SLOT_ID")
        } else {
            if (GG.config?.ads?.sztpy == "show") {
                GG.ttAd(this).loadBanner(this, binding.adsBox, "YOUR_AD_SLOT_ID")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner is removed and any playing sound is stopped when the screen goes away.
        GG.ttAd(this).destroyBanner("YOUR_AD_SLOT_ID")
        SoundEffects.cancel()
    }
}
