/*
 * Runs one error-book round of the pinyin-to-character exercise. onCreate gives each of the four
 * choice buttons an AnswerClickListener, loads every saved entry from the PYSZ cache into
 * questions and calls showQuestion. showQuestion puts the entry's answer and wrong answers on the
 * buttons in shuffled order and clears the pick state kept in clickIndex and typedAnswer.
 */
package com.elnetra.pinyin.activity.errbook

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.bean.AnswerBean
import com.elnetra.pinyin.databinding.ActivityPyszMainBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.util.DataCache
import reflect.TypeHelper
import java.util.Collections

/**
 * Practises the pinyin-to-character error book: each entry is asked again with its four shuffled
 * choices; a right answer lowers the entry's error count and moves on, a wrong one raises it.
 */
class ErrPyszExerciseActivity : AppCompatActivity() {
    lateinit var binding: ActivityPyszMainBinding
    lateinit var btns: ArrayList<TextView>
    lateinit var imgs: ArrayList<ImageView>
    /**
     * -1 means no button has been picked for the current question.
     */
    var clickIndex = -1
    var typedAnswer = ""
    var current: AnswerBean? = null
    var questionIndex = 0
    var questions: ArrayList<AnswerBean> = arrayListOf()
    val errBook: DataCache<AnswerBean> by lazy {
        DataCache(this, "PYSZ", TypeHelper.parameterized(List::class.java, AnswerBean::class.java).type)
    }

    fun showQuestion() {
        // An index past the end, as with an empty error book, returns here and leaves the screen
        // unchanged.
        val question = questions.getOrNull(questionIndex) ?: return
        current = question
        binding.seventhText.text = "第${questionIndex + 1}题"
        binding.fifthText.text = question.name
        binding.sixthText.text = question.answer
        val arr = arrayListOf(question.answer)
        arr.addAll(question.error_answer)
        Collections.shuffle(arr)
        // At most four choices fit; each button that is used gets white text, background level 0
        // and a hidden mark image.
        for (i in arr.indices) {
            if (i >= btns.size) break
            btns[i].text = arr[i]
            btns[i].setTextColor(Color.WHITE)
            btns[i].background.level = 0
            imgs[i].visibility = View.GONE
        }
        clickIndex = -1
        typedAnswer = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyszMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navBar.title = "拼音识字错题本"
        btns = arrayListOf(binding.item1, binding.item2, binding.item3, binding.item4)
        imgs = arrayListOf(binding.img1, binding.img2, binding.img3, binding.img4)
        for (i in 0 until btns.size) {
            btns[i].setOnClickListener(AnswerClickListener(this, i, btns[i], 0))
        }
        questions = errBook.loadAll()
        showQuestion()
        // sixthText holds the answer text set in showQuestion and is made visible here only while
        // AppGlobals.paused is set.
        if (AppGlobals.paused) binding.sixthText.visibility = View.VISIBLE
    }
}
