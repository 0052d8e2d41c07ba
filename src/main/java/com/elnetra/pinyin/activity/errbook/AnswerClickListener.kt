/*
 * Handles a click on one answer button in either of two multiple-choice screens, picked by kind: 0
 * casts the activity to ErrPyszExerciseActivity, and any other value casts it to PyszMainActivity.
 * A button is judged only while its mark image is hidden. A match shows the right mark and green
 * text, then moves questionIndex on. A miss adds the question to the activity's error book, turns
 * the button red, shakes it and shows the wrong mark. The listener reads and writes the activity's
 * imgs, btns and index fields directly, so those lists must line up with the buttons.
 */
package com.elnetra.pinyin.activity.errbook

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.search.NextQuestionRunnable
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.ac.kbdd.ActionClickListener
import com.elnetra.pinyin.ac.pysz.ClickListener
import com.elnetra.pinyin.ac.pysz.PyszMainActivity
import com.elnetra.pinyin.databinding.DialogPyszResultBinding
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.kotlinext.playRightSound
import com.elnetra.pinyin.kotlinext.playWrongSound
import com.elnetra.pinyin.util.SoundEffects

/**
 * index selects the entry in imgs and btns for this button, and button supplies the answer text.
 * If kind does not match the real activity type, the cast in onClick throws ClassCastException.
 */
class AnswerClickListener(val activity: AppCompatActivity, val index: Int, val button: TextView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                with(activity as ErrPyszExerciseActivity) {
                    if (imgs[index].visibility != View.VISIBLE) {
                        // The code below reads clickIndex, not index; the two are equal for this
                        // click.
                        clickIndex = index
                        typedAnswer = button.text.toString()
                        // A null current question throws Error, which ends this click before
                        // anything changes on screen.
                        val question = current ?: throw Error("当前数据没拿到")
                        if (question.answer == typedAnswer) {
                            playRightSound()
                            // A correct answer drops the question from the error book. A wrong one
                            // adds it again below, so each miss counts.
                            errBook.remove(question)
                            imgs[clickIndex].setImageResource(R.drawable.right)
                            imgs[clickIndex].visibility = View.VISIBLE
                            btns[clickIndex].run {
                                setTextColor(Color.GREEN)
                                background.level = 2
                            }
                            // For example, with 5 questions, a right answer to the fifth makes
                            // questionIndex 5, which is not below the size, so the screen finishes
                            // instead of loading another question.
                            questionIndex++
                            if (questionIndex >= questions.size) {
                                finish()
                            } else {
                                // The 1300 ms delay keeps the green mark visible before
                                // NextQuestionRunnable runs on the UI thread through the view's
                                // post queue.
                                binding.fifthText.postDelayed(NextQuestionRunnable(2, activity), 1300)
                            }
                        } else {
                            playWrongSound()
                            errBook.add(question)
                            btns[clickIndex].run {
                                setTextColor(Color.RED)
                                background.level = 1
                                // shake the wrong choice sideways
                                AnimatorSet().apply {
                                    playSequentially(
                                        ObjectAnimator.ofFloat(this@run, "translationX", 0f, 50f),
                                        ObjectAnimator.ofFloat(this@run, "translationX", 50f, -50f),
                                        ObjectAnimator.ofFloat(this@run, "translationX", -50f, 50f),
                                        ObjectAnimator.ofFloat(this@run, "translationX", 50f, -50f),
                                        ObjectAnimator.ofFloat(this@run, "translationX", -50f, 0f)
                                    )
                                    interpolator = AccelerateDecelerateInterpolator()
                                    // AnimatorSet.setDuration applies to each child, so the five
                                    // moves take 100 ms each, about 500 ms in all, and the last
                                    // move ends at translationX 0.
                                    duration = 100
                                    start()
                                }
                            }
                            imgs[clickIndex].setImageResource(R.drawable.wrong)
                            imgs[clickIndex].visibility = View.VISIBLE
                        }
                    }
                }
            }

            else -> {
                with(activity as PyszMainActivity) {
                    if (imgs[index].visibility != View.VISIBLE) {
                        clickIndex = index
                        selectedAnswer = button.text.toString()
                        // This local shadows the activity's question property, so the comparison
                        // uses one snapshot; a null question throws Error.
                        val question = question ?: throw Error("当前数据没拿到")
                        if (question.answer == selectedAnswer) {
                            SoundEffects.show(this, R.raw.sound_right)
                            imgs[clickIndex].setImageResource(R.drawable.right)
                            imgs[clickIndex].visibility = View.VISIBLE
                            getPrefs().edit().run {
                                // Saves the level after this one, so the next run resumes past the
                                // solved question; replaying an earlier question never lowers it.
                                putInt("current_level", maxOf(questionIndex + 1, getPrefs().getInt("current_level", 0)))
                                apply()
                            }
                            btns[clickIndex].run {
                                setTextColor(Color.GREEN)
                                background.level = 2
                            }
                            // every 24 levels, or after the last one, show the unit result dialog
                            if (++questionIndex % 24 != 0 && questionIndex < (GG.pyszList?.size ?: 0)) {
                                getBinding().fifthText.postDelayed(NextQuestionRunnable(4, activity), 1300)
                            } else {
                                // The result view is attached to the dialog before show().
                                // setCancelable(false) stops the back key and outside taps from
                                // closing it, so only its buttons lead on.
                                DialogPyszResultBinding.inflate(layoutInflater).run {
                                    val dialog = RootDF.newInstance(0.8f).also {
                                        it.rootView = root
                                        it.setCancelable(false)
                                    }
                                    dialog.show(supportFragmentManager, "ResultDialog")
                                    titleText.setText("真棒！完成本单元")
                                    thirdText.setText("")
                                    firstText.setText("返回")
                                    // Only the first button's listener is given the dialog; the
                                    // second gets the activity alone.
                                    firstText.setOnClickListener(ActionClickListener(1, activity, dialog))
                                    secondText.setOnClickListener(ClickListener(0, activity))
                                }
                            }
                        } else {
                            SoundEffects.show(this, R.raw.sound_wrong)
                            // This branch never removes a question on a right answer; it only
                            // adds, so each wrong click adds one more entry.
                            errBook.value.add(question)
                            btns[clickIndex].run {
                                setTextColor(Color.RED)
                                background.level = 1
                                // shake the wrong choice sideways
                                AnimatorSet().apply {
                                    playSequentially(
                                        ObjectAnimator.ofFloat(this@run, "translationX", 0f, 50f),
                                        ObjectAnimator.ofFloat(this@run, "translationX", 50f, -50f),
                                        ObjectAnimator.ofFloat(this@run, "translationX", -50f, 50f),
                                        ObjectAnimator.ofFloat(this@run, "translationX", 50f, -50f),
                                        ObjectAnimator.ofFloat(this@run, "translationX", -50f, 0f)
                                    )
                                    interpolator = AccelerateDecelerateInterpolator()
                                    // As above, five 100 ms moves make one shake of about 500 ms.
                                    duration = 100
                                    start()
                                }
                            }
                            imgs[clickIndex].setImageResource(R.drawable.wrong)
                            imgs[clickIndex].visibility = View.VISIBLE
                        }
                    }
                }
            }

        }
    }

}
