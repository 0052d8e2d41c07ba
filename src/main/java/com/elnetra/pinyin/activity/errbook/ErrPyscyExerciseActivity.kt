/*
 * Runs one error-book round of the pinyin-to-word exercise. onCreate loads every saved entry from
 * the PYSCY cache into questions and calls loadQuestion, which shows one box per syllable and
 * fills choices with shuffled single-character tiles. Placed tiles go into showList, whose null
 * slots are the empty boxes. checkAnswer redraws the boxes from showList and grades once no slot
 * is null. A right answer advances questionIndex and, after 1.2 s, loads the next entry or
 * finishes; a wrong one hands the boxes to a reset runnable after 1.5 s.
 */
package com.elnetra.pinyin.activity.errbook

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.postDelayed
import app.bean.PyscyBean
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.pyscy.PyscyShowItem
import com.elnetra.pinyin.databinding.ActivityPyscyMainBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.util.DataCache
import com.elnetra.pinyin.util.SoundEffects
import reflect.TypeHelper

/**
 * Practises the pinyin-to-word error book: the pinyin of each entry is split into up to four
 * boxes filled by tapping character tiles. A full right answer lowers the entry's error count and
 * moves on; a wrong one raises it, shows the answer and resets the boxes.
 */
class ErrPyscyExerciseActivity : AppCompatActivity() {
    lateinit var binding: ActivityPyscyMainBinding
    /**
     * Side of one tile or box: a quarter of the screen width after six 24dp gaps; if dpToPx(24f)
     * is 72 px on a 1080 px screen, (1080 − 432) / 4 = 162 px. Being lazy, it is read only once
     * resources are available.
     */
    val itemWidth: Int by lazy {
        ((resources.displayMetrics.widthPixels - (dpToPx(24f) * 6)) / 4).toInt()
    }
    /**
     * One slot per visible box, null while that box is empty; loadQuestion resizes it for each
     * question.
     */
    var showList: Array<PyscyShowItem?> = arrayOfNulls(0)
    lateinit var pinyinTvs: ArrayList<TextView>
    lateinit var boxTvs: ArrayList<TextView>
    val choices = arrayListOf<ErrPyscyChoice>()
    /**
     * A Lazy object, not a delegate, so callers reach the adapter through adapter.value.
     */
    val adapter = lazy { ErrPyscyAdapter(this, choices) }
    var questions: ArrayList<PyscyBean> = arrayListOf()
    var questionIndex = 0
    var current: PyscyBean? = null
    val errBook: DataCache<PyscyBean> by lazy {
        DataCache(this, "PYSCY", TypeHelper.parameterized(List::class.java, PyscyBean::class.java).type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyscyMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.title = "拼音识词语错题本"
        pinyinTvs = arrayListOf(binding.py1, binding.py2, binding.py3, binding.py4)
        boxTvs = arrayListOf(binding.box1, binding.box2, binding.box3, binding.box4)
        binding.recyclerView.adapter = adapter.value
        questions = errBook.loadAll()
        loadQuestion()
        if (AppGlobals.paused) binding.ninthText.visibility = View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadQuestion() {
        // An index past the end, as with an empty error book, returns here and leaves current and
        // the screen unchanged.
        val question = questions.getOrNull(questionIndex) ?: return
        current = question
        binding.tenthText.text = "第${questionIndex + 1}题"
        // Syllables are separated by spaces: "ni hao" shows two pinyin labels and two boxes and
        // hides the other two.
        val syllables = question.name.split(" ")
        for (i in pinyinTvs.indices) {
            val shown = i < syllables.size
            pinyinTvs[i].visibility = if (shown) View.VISIBLE else View.GONE
            boxTvs[i].visibility = if (shown) View.VISIBLE else View.GONE
            boxTvs[i].text = ""
            boxTvs[i].setTextColor(ContextCompat.getColor(this, android.R.color.white))
            if (shown) {
                pinyinTvs[i].text = syllables[i]
                pinyinTvs[i].minWidth = itemWidth
                boxTvs[i].layoutParams.width = itemWidth
                boxTvs[i].layoutParams.height = itemWidth
            }
        }
        choices.clear()
        // Every wrong-answer string is cut into single characters; splitting on "" leaves empty
        // strings at the ends, which the filter drops, so ["你好", "他们"] becomes four shuffled
        // tiles.
        question.error_answer.joinToString("").split("").filter { it.isNotEmpty() }.shuffled()
            .forEach { choices.add(ErrPyscyChoice(it)) }
        adapter.value.notifyDataSetChanged()
        // Capped at the four boxes, so at most four tiles can be placed whatever the syllable
        // count.
        showList = arrayOfNulls(minOf(syllables.size, boxTvs.size))
        binding.ninthText.text = question.answer
        if (!AppGlobals.paused) binding.ninthText.visibility = View.INVISIBLE
    }

    /** The first empty box, or null when every box is filled. */
    fun findEmptySlot(): Int? {
        for (index in showList.indices) {
            if (showList[index] == null) return index
        }
        return null
    }

    fun checkAnswer() {
        // Every box is redrawn from its slot; a filled box gets its slot index as tag and a click
        // listener built for that item.
        showList.forEachIndexed { index, item ->
            if (item == null) {
                boxTvs[index].text = ""
            } else {
                boxTvs[index].text = item.name
                boxTvs[index].tag = index
                boxTvs[index].setOnClickListener(ErrBookActionClickListener(0, this, item))
            }
        }
        // Grading waits until no slot is empty.
        if (findEmptySlot() != null) return
        val answer = showList.joinToString("") { it?.name ?: "" }
        if (answer == current?.answer) {
            SoundEffects.show(this, R.raw.sound_right)
            errBook.remove(current)
            // Advanced before the delay, so the posted block sees the next index and finishes
            // after the last entry.
            questionIndex++
            binding.navBar.postDelayed(1200) {
                if (questionIndex >= questions.size) finish() else loadQuestion()
            }
        } else {
            SoundEffects.show(this, R.raw.sound_wrong)
            errBook.add(current)
            boxTvs.forEach { it.setTextColor(ContextCompat.getColor(this, R.color.colorRed)) }
            binding.ninthText.visibility = View.VISIBLE
            // The wrong answer stays on screen, in red with the answer shown, for 1.5 s before the
            // reset runs.
            binding.navBar.postDelayed(ErrPyscyResetRunnable(this, showList.size), 1500)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SoundEffects.cancel()
    }
}
