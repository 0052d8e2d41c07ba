package com.google.android.material.search

import com.elnetra.pinyin.ac.pysz.PyszMainActivity
import com.elnetra.pinyin.activity.errbook.ErrPyszExerciseActivity

/**
 * Posted after a right answer in a pinyin-to-character quiz: kind 2 shows the error-book
 * exercise's next question, kind 4 the main quiz's next question.
 */
class NextQuestionRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        // Any kind other than 2 is treated as the main quiz. If target is not of the matching
        // type, the cast throws ClassCastException.
        when (kind) {
            2 -> (target as ErrPyszExerciseActivity).showQuestion()
            else -> (target as PyszMainActivity).showQuestion()
        }
    }
}
