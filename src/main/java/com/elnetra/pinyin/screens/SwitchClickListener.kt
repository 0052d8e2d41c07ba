/*
 * Dispatches clicks by kind to navigation and toggle actions, casting target to each branch's
 * screen type. Kinds outside 0 to 5 are treated as a row in a TxpyGradeActivity list. Several
 * branches open activities with Intents, and one flips and saves the sound setting. For the sztpy
 * error book, the click builds a difficulty dialog instead, and that dialog's option listeners
 * receive the prepared intent. Like the other dispatchers, it holds only kind and target.
 */
package com.elnetra.pinyin.screens

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.RootDF
import com.elnetra.pinyin.activity.errbook.ErrBookActivity
import com.elnetra.pinyin.activity.errbook.ErrBookOptionClickListener
import com.elnetra.pinyin.activity.errbook.ErrBookPyscyClickListener
import com.elnetra.pinyin.activity.errbook.ErrPyscyExerciseActivity
import com.elnetra.pinyin.activity.errbook.ErrPyszExerciseActivity
import com.elnetra.pinyin.activity.errbook.ErrSztpyExerciseActivity
import com.elnetra.pinyin.ac.kbpd.KbpdMainActivity
import com.elnetra.pinyin.ac.subac.SettingFg
import com.elnetra.pinyin.ac.subac.VActivity
import com.elnetra.pinyin.screens.tabs.Tab4Fragment
import com.elnetra.pinyin.txpy.TxpyGradeActivity
import com.elnetra.pinyin.txpy.TxpyMainActivity
import com.elnetra.pinyin.databinding.DialogErrBookSztpyDiffBinding
import com.elnetra.pinyin.kotlinext.AppGlobals
import com.elnetra.pinyin.kotlinext.getPrefs

class SwitchClickListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                (target as SdbActivity).selectTab(1)
            }
            1 -> {
                (target as ErrBookActivity).apply {
                    val intent = Intent()
                    // Only the three bookType values pysz, pyscy and sztpy do anything; any other
                    // value, including null, leaves the click with no effect.
                    when (bookType) {
                        "pysz" -> {
                            intent.setClass(this, ErrPyszExerciseActivity::class.java)
                            startActivity(intent)
                        }
                        "pyscy" -> {
                            intent.setClass(this, ErrPyscyExerciseActivity::class.java)
                            startActivity(intent)
                        }
                        "sztpy" -> {
                            // For sztpy, the prepared intent is not started here. It is handed to
                            // the three option listeners together with this activity and df.
                            intent.setClass(this, ErrSztpyExerciseActivity::class.java)
                            // Let the user pick a difficulty before starting the exercise
                            val dfView = layoutInflater.inflate(R.layout.dialog_err_book_sztpy_diff, null, false)
                            val dfBinding = DialogErrBookSztpyDiffBinding.bind(dfView)
                            val df = RootDF.newInstance(0.8f).apply {
                                rootView = dfView as ConstraintLayout
                            }
                            dfBinding.run {
                                // Options 1 and 3 pass 0 and 1 to two different listener classes,
                                // while option 2 takes no code.
                                errBookOption1.setOnClickListener(ErrBookOptionClickListener(intent, this@apply, df, 0))
                                errBookOption2.setOnClickListener(ErrBookPyscyClickListener(intent, this@apply, df))
                                errBookOption3.setOnClickListener(CellClickListener(intent, this@apply, df, 1))
                            }
                            df.show(supportFragmentManager, "diff_dialog")
                        }
                    }
                }
            }
            2 -> {
                (target as KbpdMainActivity).apply {
                    // started is set before start() is called, so repeated clicks call start()
                    // only while the flag is still false.
                    if (!started) {
                        started = true
                        start()
                    }
                }
            }
            3 -> {
                (target as SettingFg).apply {
                    // The toggled flag drives the icon's selected state and is saved under
                    // key_setting. SharedPreferences.apply() writes asynchronously, so
                    // AppGlobals.soundEnabled is the value that changes immediately.
                    AppGlobals.soundEnabled = !AppGlobals.soundEnabled
                    binding.iconImage.isSelected = AppGlobals.soundEnabled

                    getPrefs().edit().putBoolean(getString(R.string.key_setting), AppGlobals.soundEnabled).apply()
                }
            }
            4 -> {
                (target as VActivity).toggleAgreement()
            }
            5 -> {
                (target as Tab4Fragment).run {
                    startActivity(Intent(requireContext(), ErrBookActivity::class.java).apply {
                        putExtra("type", "pyscy")
                    })
                }
            }
            else -> (target as TxpyGradeActivity).run {
                // Every kind outside 0 to 5 lands here, and v must be a direct child of
                // bind.recyclerView. Its layout position becomes listIndex, so the third row gives
                // 2, while a view not in the list gives RecyclerView.NO_POSITION (-1).
                val listIndex = bind.recyclerView.getChildLayoutPosition(v)
                val intent = Intent(this, TxpyMainActivity::class.java)
                intent.putExtra("listIndex", listIndex)
                startActivity(intent)
            }
        }
    }
}
