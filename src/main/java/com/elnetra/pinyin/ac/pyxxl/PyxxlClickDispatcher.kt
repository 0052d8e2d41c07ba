/*
 * Sends each click to one of three handlers, chosen by type, and casts activity and data to the
 * classes that handler needs, so a mismatched pairing throws ClassCastException. In the card case,
 * the activity's hintCell and selectedCell form a two-step selection: the first tap sets hintCell,
 * and a tap on another card sets selectedCell and compares the two. A match plays a sound, moves
 * both card views into frameTwo and animates them onto the first invisible child of frameFour. A
 * mismatch plays another sound, counts a mistake and queues timed tasks that end with
 * ResetCardsRunnable clearing both cells. The activity's enabled flag is checked before any card
 * tap is handled.
 */
package com.elnetra.pinyin.ac.pyxxl

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import app.bean.CharacterCell
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.szbpd.BottomSettingFragment
import com.elnetra.pinyin.ac.szbpd.SzbpdMainActivity
import com.elnetra.pinyin.screens.sztpy.SztpyGradeActivity
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.util.SoundEffects
import kotlin.jvm.internal.Ref

// Shared by three screens; type selects which: 0 pyxxl card matching, 1 szbpd pinyin size +, else sztpy difficulty tab 1
class PyxxlClickDispatcher(private val activity: AppCompatActivity, private val data: Any, private val type: Int) :
        View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity as PyxxlMainActivity
                data as CharacterCell
                // While the activity's enabled flag is false, every card tap is dropped before any
                // state changes.
                if (!activity.enabled) {
                    return
                }
                activity.apply {
                    // The highlight is the card's child with id up. It is looked up on each tap
                    // and may be null, so every use below is null-safe.
                    val up = data?.view?.findViewById<View>(androidx.appcompat.R.id.up)
                    val hint = activity.hintCell
                    // When no card is held yet, this tap becomes the first of the pair and its
                    // highlight is shown.
                    if (hint == null) {
                        activity.hintCell = data
                        up?.visibility = View.VISIBLE
                        up?.setBackgroundResource(R.drawable.bg_btn_selected)
                    } else if (activity.selectedCell != null) {
                        return
                    } else if (data != hint) {
                        activity.selectedCell = data
                        up?.visibility = View.VISIBLE
                        up?.setBackgroundResource(R.drawable.bg_btn_selected)
                        activity.enabled = true
                        val pairHint = activity.hintCell
                        if (pairHint == null) {
                            return
                        }
                        if (activity.selectedCell != null) {
                            // A match needs both py and zi to be equal on the two cells; any
                            // difference goes to the mismatch branch.
                            if (pairHint.py == activity.selectedCell?.py && activity.hintCell?.zi == activity.selectedCell?.zi) {
                                SoundEffects.playSound(activity, R.raw.sound_match)
                                val selectedCard = Ref.ObjectRef<View?>()
                                // The target slot is the first INVISIBLE child of frameFour in
                                // child order; for example, with children visible, invisible,
                                // invisible, index 1 is picked.
                                for (i in 0 until activity.binding.frameFour.childCount) {
                                    val child = activity.binding.frameFour.getChildAt(i)
                                    if (child.visibility == View.INVISIBLE) {
                                        selectedCard.element = child
                                        break
                                    }
                                }
                                // With no invisible slot left, both cells stay selected and
                                // nothing moves.
                                if (selectedCard.element == null) {
                                    return
                                }
                                // The slot's screen coordinates are read before either card is
                                // moved.
                                val targetLocation = IntArray(2)
                                selectedCard.element?.getLocationOnScreen(targetLocation)
                                val hintCardView = activity.hintCell?.view
                                val fixedCardView = activity.selectedCell?.view
                                if (hintCardView != null && fixedCardView != null) {
                                    // A view must be removed from its parent before addView, or
                                    // addView throws IllegalStateException; this lifts both cards
                                    // into frameTwo.
                                    val hintParent = hintCardView.parent
                                    if (hintParent is ViewGroup) {
                                        hintParent.removeView(hintCardView)
                                    }
                                    val fixedParent = fixedCardView.parent
                                    if (fixedParent is ViewGroup) {
                                        fixedParent.removeView(fixedCardView)
                                    }
                                    activity.binding.frameTwo.addView(hintCardView)
                                    activity.binding.frameTwo.addView(fixedCardView)
                                    // Current positions are read after the move into frameTwo, so
                                    // each delta is measured from where the card sits now.
                                    val hintCurrentLocation = IntArray(2)
                                    hintCardView.getLocationOnScreen(hintCurrentLocation)
                                    val fixedCurrentLocation = IntArray(2)
                                    fixedCardView.getLocationOnScreen(fixedCurrentLocation)
                                    // Each delta is target minus current; for example, a slot at
                                    // (400, 900) and a card at (100, 300) give dx 300 and dy 600,
                                    // used as the end translation value.
                                    val hintDx = targetLocation[0] - hintCurrentLocation[0]
                                    val hintDy = targetLocation[1] - hintCurrentLocation[1]
                                    val fixedDx = targetLocation[0] - fixedCurrentLocation[0]
                                    val fixedDy = targetLocation[1] - fixedCurrentLocation[1]
                                    // An ofFloat call with one value animates from the view's
                                    // present translation to that value, here over 300 ms with
                                    // ease-in and ease-out.
                                    val hintAnimX =
                                            ObjectAnimator.ofFloat(hintCardView, "translationX", hintDx.toFloat())
                                    hintAnimX.duration = 300
                                    hintAnimX.interpolator = AccelerateDecelerateInterpolator()
                                    val hintAnimY =
                                            ObjectAnimator.ofFloat(hintCardView, "translationY", hintDy.toFloat())
                                    hintAnimY.duration = 300
                                    hintAnimY.interpolator = AccelerateDecelerateInterpolator()
                                    val fixedAnimX =
                                            ObjectAnimator.ofFloat(fixedCardView, "translationX", fixedDx.toFloat())
                                    fixedAnimX.duration = 300
                                    fixedAnimX.interpolator = AccelerateDecelerateInterpolator()
                                    val fixedAnimY =
                                            ObjectAnimator.ofFloat(fixedCardView, "translationY", fixedDy.toFloat())
                                    fixedAnimY.duration = 300
                                    fixedAnimY.interpolator = AccelerateDecelerateInterpolator()
                                    hintAnimX.start()
                                    hintAnimY.start()
                                    fixedAnimX.start()
                                    fixedAnimY.start()
                                    // Only hintAnimY gets the end listener. All four animators
                                    // have the same 300 ms duration and start together, so its end
                                    // marks the end of the move. The slot Ref is passed so the
                                    // listener receives the chosen slot view.
                                    hintAnimY.addListener(
                                            PyxxlAnimEndListener(
                                                    hintCardView,
                                                    fixedCardView,
                                                    selectedCard,
                                                    activity,
                                            ),
                                    )
                                    // Returning here skips the enabled = true at the end of the
                                    // block.
                                    return
                                } else {
                                    return
                                }
                            } else {
                                SoundEffects.playSound(activity, R.raw.sound_mismatch)
                                // mistakeCount goes up once for each mismatch.
                                activity.mistakeCount++
                                val hintCardView = activity.hintCell?.view
                                // up1 and up2 are the highlight views of the two cards. All three
                                // delayed tasks below are posted on up1, so when the hint card has
                                // no highlight, none of them runs.
                                val up1 = hintCardView?.findViewById<View>(androidx.appcompat.R.id.up)
                                val fixedCardView = activity.selectedCell?.view
                                val up2 = fixedCardView?.findViewById<View>(androidx.appcompat.R.id.up)
                                up1?.setBackgroundResource(R.drawable.bg_btn_unselect)
                                up2?.setBackgroundResource(R.drawable.bg_btn_unselect)
                                // Timeline from the mismatch: at 0 ms both highlights are
                                // unselected, at 200 ms PyxxlTask runs with 0, at 400 ms both are
                                // unselected again, and at 600 ms ResetCardsRunnable hides both
                                // and clears the pair.
                                up1?.postDelayed(
                                        PyxxlTask(
                                                up1,
                                                up2,
                                                0,
                                        ),
                                        200,
                                )
                                up1?.postDelayed({
                                    up1.setBackgroundResource(R.drawable.bg_btn_unselect)
                                    up2?.setBackgroundResource(R.drawable.bg_btn_unselect)
                                }, 400)
                                up1?.postDelayed(
                                        ResetCardsRunnable(
                                                up1,
                                                up2,
                                                activity,
                                        ),
                                        600,
                                )
                                return
                            }
                        }
                    } else {
                        // Tapping the held card again, with no second card chosen, deselects it by
                        // hiding its highlight and clearing hintCell.
                        up?.visibility = View.GONE
                        activity.hintCell = null
                    }
                    // This line is reached only after a first pick or a deselect; the match and
                    // mismatch paths return before it.
                    activity.enabled = true
                }
            }

            1 -> {
                activity as SzbpdMainActivity
                data as BottomSettingFragment
                // Each tap raises the size by 0.1. The label shows size × 10, rounded: 1.2 shows
                // as "12".
                activity.changePySize(0.1f)
                // The label is read back from activity.pySize after changePySize, so it shows
                // whatever value that call stored.
                data.binding.pySizeText.text = Math.round(activity.pySize * 10).toString()
            }

            else -> {
                activity as SztpyGradeActivity
                val header = data as SztpyGradeActivity.SztpyGradeAdapter.HeaderViewHolder
                // Difficulty 1 goes with diffTab1, and the three tabs are set so that only that
                // tab shows as selected.
                activity.diff = 1
                GG.gradeNames
                header.diffTab1.isSelected = true
                header.diffTab2.isSelected = false
                header.diffTab3.isSelected = false
            }
        }
    }
}
