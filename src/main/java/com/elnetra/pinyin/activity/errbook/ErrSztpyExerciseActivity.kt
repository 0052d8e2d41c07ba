package com.elnetra.pinyin.activity.errbook

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import app.bean.AnswerBean
import app.bean.PyDiffRequest
import app.bean.ShowBtnState
import app.bean.SztpyBean
import app.bean.SztpyShengDiao
import com.elnetra.pinyin.R
import com.elnetra.pinyin.screens.MenuClickListener
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.databinding.ActivitySztpyMainBinding
import com.elnetra.pinyin.databinding.DialogSztpyResultBinding
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.playSoundOne
import com.elnetra.pinyin.kotlinext.playSoundTwo
import com.elnetra.pinyin.kotlinext.vowelWithTone
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.ktl.net.launchSafely
import com.elnetra.pinyin.util.DataCache
import reflect.TypeHelper

/**
 * Exercise screen that replays saved error-book items one at a time. diffLevel comes from the
 * "diff" extra and decides whether the tone row is shown and when an answer gets checked.
 */
class ErrSztpyExerciseActivity : AppCompatActivity() {
    private var binding: ActivitySztpyMainBinding? = null
    fun getBinding() = binding ?: throw UninitializedPropertyAccessException("binding")
    lateinit var errBook: DataCache<AnswerBean>
    /**
     * Square cell size for four columns with five 24dp gaps. For example, at 1080px wide and 3x
     * density: (1080 - 72*5) / 4 = 180px.
     */
    val itemWidth: Int by lazy { ((resources.displayMetrics.widthPixels - dpToPx(24f) * 5) / 4).toInt() }
    var items: ArrayList<AnswerBean> = arrayListOf()

    /**
     * mutableMapOf keeps insertion order, so the letter views are laid out in the order the
     * entries were added.
     */
    val inputMap = mutableMapOf<Int, ShowBtnState>()
    val keyboardItems = arrayListOf<ShowBtnState>()
    val keyboardAdapter = lazy { ErrSztpyKeyboardAdapter(this, keyboardItems) }
    val toneItems = arrayListOf(
        SztpyShengDiao(1, R.drawable.ic_sztpy_sd1),
        SztpyShengDiao(2, R.drawable.ic_sztpy_sd2),
        SztpyShengDiao(3, R.drawable.ic_sztpy_sd3),
        SztpyShengDiao(4, R.drawable.ic_sztpy_sd4),
    )
    val toneAdapter by lazy { ErrSztpySdAdapter(this, toneItems) }
    val hintMap = mutableMapOf<Int, Int>()
    var questionIndex = 0
    /**
     * -1 means no tone is selected. The tone adapter sets it to 1..4.
     */
    var selectedTone = -1

    /**
     * The tone buttons stay dimmed at 0.2 until enough input exists, then they are redrawn at full
     * opacity.
     */
    var toneAlpha = 0.2f
    var diffLevel = 1

    @SuppressLint("NotifyDataSetChanged")
    fun refreshInputViews() {
        if (inputMap.values.isEmpty()) return
        val str = StringBuilder()
        getBinding().inputLayout.removeAllViews()
        inputMap.forEach {
            TextView(this).apply {
                getBinding().inputLayout.addView(this)
                text = it.value.zm
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 186f)
                setTextColor(
                    ContextCompat.getColor(
                        this@ErrSztpyExerciseActivity,
                        android.R.color.black
                    )
                )
                translationY = dpToPx(-1f)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    typeface = this@ErrSztpyExerciseActivity.resources.getFont(R.font.aoe)
                }
                setOnClickListener(ErrBookActionClickListener(1, this@ErrSztpyExerciseActivity, it))
            }
            str.append(it.value.zm)
        }

        // Level 1 checks as soon as the row has at least as many views as dataZm. Level 2 enables
        // tones once every letter is typed, then swaps in the chosen tone's letters and checks.
        // Level 3 enables tones once enough letters are typed, then applies a tone if one is
        // chosen, then checks.
        when (diffLevel) {
            1 -> {
                if (getBinding().inputLayout.childCount < (currentPinyin?.dataZm?.size
                        ?: 0)
                ) return
            }
            2 -> {
                if (inputMap.values.size >= (currentPinyin?.dataZm?.size ?: 0)) {
                    toneAlpha = 1f
                    toneAdapter.notifyDataSetChanged()
                }
                // Without a chosen tone, or before every letter is typed, level 2 waits.
                if (selectedTone <= -1 || inputMap.values.size < (currentPinyin?.dataZm?.size ?: 0)) return
                // Each letter with candidates shows its form for the chosen tone (beiXuanArr).
                for (view in getBinding().inputLayout.children) {
                    if (view is TextView) {
                        val toned = currentPinyin?.beiXuanArr?.get(view.text.toString())?.getOrNull(selectedTone - 1)
                        if (toned != null) view.text = toned
                    }
                }
            }
            3 -> {
                if (str.length >= (currentPinyin?.dataZm?.joinToString("")?.length ?: 0)) {
                    toneAlpha = 1f
                    toneAdapter.notifyDataSetChanged()
                }
                // Without a chosen tone, or before every letter is typed, level 3 waits and does
                // not check.
                if (selectedTone <= -1 || str.length < (currentPinyin?.dataZm?.joinToString("")?.length ?: 0)) return

                // The tone goes where SztpyMainActivity.refreshInput puts it: on the second vowel of
                // "iu" or "ui", else on the first of a, o, e, i, u, ü the letters hold, in the first
                // view that holds that vowel; a view may hold more than one letter.
                val s = str.toString()
                val ch = if (s.contains("iu")) "u" else if (s.contains("ui")) "i"
                    else arrayOf("a", "o", "e", "i", "u", "ü").firstOrNull { s.contains(it) }
                val textView = ch?.let { c -> getBinding().inputLayout.children.firstOrNull { (it as? TextView)?.text?.contains(c) == true } }
                // selectedTone runs 1..4, so it is shifted to the 0..3 index vowelWithTone receives.
                val shengDiao = ch?.let { vowelWithTone(selectedTone - 1, it) }
                if (textView is TextView && shengDiao != null) textView.text = textView.text.toString().replaceFirst(ch!!, shengDiao)
            }
            else -> return
        }
        // Reached from level 1 with enough views, or levels 2 and 3 after a tone is picked.
        checkAnswer()
    }

    /**
     * Joins the text of every input view and compares it with the expected py. A mismatch clears
     * the tone and records the item. A match removes it and shows the result dialog.
     */
    fun checkAnswer() {
        val str = StringBuilder()
        getBinding().inputLayout.children.forEach { view ->
            if (view is TextView) {
                view.text.toString().forEach {
                    str.append(it)
                }
            }
        }
        if (str.toString() != currentPinyin?.py) {
            selectedTone = -1
            playSoundOne()
            errBook.addError(currentItem)
            // These steps are staggered so the row rebuild at 400ms comes first, then tone hint
            // slots 0, 2 and 3 are cleared at 700, 1000 and 1500ms. Level 1 puts no tone on the
            // row, and rebuilding it would check the same letters again, so only levels 2 and 3
            // rebuild.
            getBinding().inputLayout.postDelayed({
                if (diffLevel > 1) refreshInputViews()
            }, 400)
            getBinding().inputLayout.postDelayed({
                hintMap[0] = -1
                // Goes through the nullable binding because the activity may be gone by the time
                // the delayed posts run.
                binding?.secondRecyclerView?.adapter?.notifyItemChanged(0)
            }, 700)
            getBinding().inputLayout.postDelayed({
                hintMap[2] = -1
                binding?.secondRecyclerView?.adapter?.notifyItemChanged(2)
            }, 1000)
            getBinding().inputLayout.postDelayed({
                hintMap[3] = -1
                binding?.secondRecyclerView?.adapter?.notifyItemChanged(3)
            }, 1500)
        } else {
            playSoundTwo()
            errBook.decrementError(currentItem)
            val dialogBinding = DialogSztpyResultBinding.inflate(layoutInflater)
            val df = RootDF.newInstance(0.8f).apply {
                rootView = dialogBinding.rootLayout
            }
            df.show(supportFragmentManager, "ResultDialog")
            dialogBinding.apply {
                titleText.text = "回答正确"
                fourthText.text = currentItem?.name
                thirdText.text = currentItem?.answer
                firstText.setOnClickListener(MenuClickListener(this@ErrSztpyExerciseActivity, df))
                secondText.setOnClickListener {
                    finish()
                }
            }
        }
    }

    var currentPinyin: SztpyBean? = null
    var currentItem: AnswerBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySztpyMainBinding.inflate(layoutInflater)
        setContentView(getBinding().rootLayout)

        // A missing extra falls back to level 1, which has no tone row.
        diffLevel = intent.getIntExtra("diff", 1)
        getBinding().navBar.apply {
            setTitle(getString(R.string.app_name) + " " + getString(R.string.error_book))
        }
        getBinding().recyclerView.adapter = keyboardAdapter.value
        val type = TypeHelper.parameterized(List::class.java, AnswerBean::class.java).type
        errBook = DataCache(this, "SZTPY", type)
        items = errBook.loadAll()
        // The tone row and its adapter are set up only for levels above 1, so level 1 never
        // touches toneAdapter's views.
        if (diffLevel > 1) {
            with(getBinding()) {
                subtitleText.isVisible = true
                secondRecyclerView.isVisible = true
                secondRecyclerView.adapter = toneAdapter
            }
        }
        loadQuestion()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadQuestion() {
        // With an empty error book nothing loads. questionIndex must stay within items.
        if (items.isEmpty()) return

        currentItem = items[questionIndex]
        if (currentItem == null) return
        selectedTone = -1

        // Input is cleared before the request returns, so the row is empty while the question
        // loads.
        getBinding().inputLayout.removeAllViews()
        inputMap.clear()
        // currentPinyin and the keyboard are replaced only after the request succeeds. Until then
        // the previous values remain.
        launchSafely({
            val pinyinBean =
                RetrofitClient.api.getSztpyOneData(PyDiffRequest(currentItem!!.name, diffLevel.toString()))
                    .awaitResult()
            currentPinyin = pinyinBean
            keyboardItems.clear()
            getBinding().apply {
                titleText.text = pinyinBean.py
                titleLabel.text = "第${questionIndex + 1}题"
                textContent.text = currentItem!!.answer
            }
            keyboardItems.addAll(pinyinBean.showBtnZm)
            keyboardAdapter.value.notifyDataSetChanged()
        })
    }

    companion object Constants {
        const val defaultValue = 0
    }
}
