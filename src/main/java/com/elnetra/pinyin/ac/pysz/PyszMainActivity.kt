/*
 * Shows one question with its correct answer and its wrong answers shuffled onto four buttons. The
 * question index is the unit number times 24 plus the cell index, both read from the intent. Each
 * button gets an AnswerClickListener with its position. showQuestion fills the buttons and resets
 * the shared selection state (clickIndex, selectedAnswer and the tick images), so it must run
 * after btns and imgs are assigned. A banner is loaded or removed in onResume and removed in
 * onDestroy.
 */
package com.elnetra.pinyin.ac.pysz

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.bean.AnswerBean
import com.elnetra.pinyin.activity.errbook.AnswerClickListener
import com.elnetra.pinyin.databinding.ActivityPyszMainBinding
import com.elnetra.pinyin.kotlinext.AppState
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.util.DataCache
import com.elnetra.pinyin.util.SoundEffects
import reflect.TypeHelper
import java.util.Collections

class PyszMainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPyszMainBinding
    var listIndex = 0 // 当前listIndex值
    var questionIndex = 0 // 当前question Index值
    var question: AnswerBean? = null
    lateinit var btns: ArrayList<TextView>  // 选择按钮的视图（4个）
    lateinit var imgs: ArrayList<ImageView>  // 用来显示选中与否的视图（4个）
    /**
     * -1 means nothing is selected; showQuestion resets it to -1 for each question.
     */
    var clickIndex = -1  // 选中的视图索引
    var selectedAnswer = ""  // 选中答案
    /**
     * Built lazily, so the "PYSZ" DataCache is created only when first accessed.
     */
    val errBook: Lazy<DataCache<AnswerBean>> = lazy { DataCache(this,"PYSZ",TypeHelper.parameterized(List::class.java, AnswerBean::class.java).type) } // 错题本

    fun getBinding(): ActivityPyszMainBinding {
        return binding
    }

    // 展示题目
    fun showQuestion() {
        // question stays null when GG.pyszList is null, and the method then returns without
        // touching the views.
        question = GG.pyszList?.get(questionIndex)
        // 题目数据异常
        if (question == null) return
        println("当前数据:$question")
        getBinding().seventhText.text = "第${questionIndex + 1}题"
        getBinding().fifthText.text = question?.name  // 题目标题
        getBinding().sixthText.text = question?.answer  // 题目答案
        // The correct answer comes first, and each error_answer entry is added after it before the
        // shuffle.
        val choices = arrayListOf(question?.answer ?: "")
        for (s in question?.error_answer ?: arrayListOf()) {
            choices.add(s)
        }
        Collections.shuffle(choices)  // 乱序
        // 设置选择文本，重置视图样式
        for (i in choices.indices) {
            btns[i].text = choices[i]
            btns[i].setTextColor(Color.WHITE)
            // Setting the background drawable level back to 0 clears any look a previous answer
            // left on the button.
            btns[i].background.level = 0
            imgs[i].visibility = View.GONE
        }
        // 重置选中项
        clickIndex = -1
        selectedAnswer = ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPyszMainBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        listIndex = intent.getIntExtra("listIndex", 0)
        var gridIndex = intent.getIntExtra("gridIndex", 0)
        // 计算当前题目索引，由列表索引和网格索引组成
        questionIndex = listIndex * 24 + gridIndex
        // 选项文本视图
        btns = arrayListOf(getBinding().item1,getBinding().item2,getBinding().item3,getBinding().item4)
        // ImageView视图数组
        imgs = arrayListOf(getBinding().img1,getBinding().img2,getBinding().img3,getBinding().img4)

        getBinding().navBar.setTitle("拼音识字")
        // 4个选项选择监听
        for (i in 0 until btns.size) {
            // The index i lets the listener tell which button and tick image belong to the tap.
            btns[i].setOnClickListener(AnswerClickListener(this, i,btns[i],1))
        }
        showQuestion()
        // sixthText already holds the answer from showQuestion; this only reveals it when
        // AppState.paused is set.
        if (AppState.paused) getBinding().sixthText.visibility = View.VISIBLE // 显示答案文本
    }

    override fun onResume() {
        super.onResume()
        // VIP users get any banner removed. Other users see one only when the config's ads.pysz
        // equals "show", so with no config no banner loads.
        if (GG.vip) {
            GG.AdsProvider.getTtAdHolder(this).destroyBanner("YOUR_BANNER_SLOT_ID")
        } else {
            if (GG.config?.ads?.pysz == "show") {
                GG.AdsProvider.getTtAdHolder(this).loadBanner(this,getBinding().adsBox,"YOUR_BANNER_SLOT_ID")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner is released with the activity, and the sound pool is released.
        GG.AdsProvider.getTtAdHolder(this).destroyBanner("YOUR_BANNER_SLOT_ID")
        SoundEffects.cancel()
    }
}
