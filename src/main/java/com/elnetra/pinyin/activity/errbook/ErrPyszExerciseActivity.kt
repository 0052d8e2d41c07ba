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
    lateinit var b: ActivityPyszMainBinding
    lateinit var btns: ArrayList<TextView>
    lateinit var imgs: ArrayList<ImageView>
    var clickIndex = -1
    var typedAnswer = ""
    var current: AnswerBean? = null
    var questionIndex = 0
    var questions: ArrayList<AnswerBean> = arrayListOf()
    val errBook: DataCache<AnswerBean> by lazy {
        DataCache(this, "PYSZ", TypeHelper.parameterized(List::class.java, AnswerBean::class.java).type)
    }

    fun showQuestion() {
        val question = questions.getOrNull(questionIndex) ?: return
        current = question
        b.seventhText.text = "第${questionIndex + 1}题"
        b.fifthText.text = question.name
        b.sixthText.text = question.answer
        val arr = arrayListOf(question.answer)
        arr.addAll(question.error_answer)
        Collections.shuffle(arr)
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
        b = ActivityPyszMainBinding.inflate(layoutInflater)
        setContentView(b.root)
        b.navBar.title = "拼音识字错题本"
        btns = arrayListOf(b.item1, b.item2, b.item3, b.item4)
        imgs = arrayListOf(b.img1, b.img2, b.img3, b.img4)
        for (i in 0 until btns.size) {
            btns[i].setOnClickListener(AnswerClickListener(this, i, btns[i], 0))
        }
        questions = errBook.loadAll()
        showQuestion()
        if (AppGlobals.paused) b.sixthText.visibility = View.VISIBLE
    }
}
