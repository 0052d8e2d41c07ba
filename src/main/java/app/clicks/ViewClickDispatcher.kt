/*
 * One click listener serves several screens: kind picks the action, and target is cast to the type
 * that action expects, so a wrong pairing throws ClassCastException on click. The actions are:
 * confirming the VIP agreement hint, logging in, starting VIP payment, opening the settings sheet,
 * and the VIP entry on a tab that requires a login token. Any other kind builds a scrollable
 * grade-picker dialog for TxpyGradeActivity.
 */
package app.clicks

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elnetra.pinyin.R
import com.elnetra.pinyin.kotlinext.dpToPx
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ac.dialog.VipAgreementHintDialog
import com.elnetra.pinyin.ac.subac.LoginActivity
import com.elnetra.pinyin.ac.subac.VActivity
import com.elnetra.pinyin.ac.szbpd.BottomSettingFragment
import com.elnetra.pinyin.ac.szbpd.SzbpdMainActivity
import com.elnetra.pinyin.screens.tabs.Tab4Fragment
import com.elnetra.pinyin.txpy.GradeSelectListener
import com.elnetra.pinyin.txpy.TxpyGradeActivity

class ViewClickDispatcher(val kind : Int, val target : Any) : View.OnClickListener
{
    override fun onClick (v : View?)
    {
        when (kind) {
            0 -> {
                // Agreement confirmed in the hint dialog: accept it and continue to payment
                val this_ = this.target as VipAgreementHintDialog
                // requireActivity throws if the dialog is detached, and the host must be a
                // VActivity.
                val activity = this_.requireActivity() as VActivity
                activity.checkAgreement()
                activity.openWeixinPay()
                // The dialog is dismissed only after payment has been opened from its host.
                this_.dismiss()
            }
            1 -> {
                val this_ = this.target as LoginActivity
                this_.login()
            }
            2 -> {
                val this_ = this.target as VActivity
                // Without the agreement checked, the hint dialog is shown instead; kind 0 handles
                // that dialog's confirmation, which checks the agreement and then pays.
                if(this_.isChecked) { this_.openWeixinPay() }
                else { VipAgreementHintDialog().show(this_.getSupportFragmentManager(), "vipAgreementHintDialog") }
            }
            3 -> {
                val this_ = this.target as SzbpdMainActivity
                val dialog = BottomSettingFragment()
                dialog.show(this_.getSupportFragmentManager(), dialog.getTag())
            }
            4 -> {
                val this_ = this.target as Tab4Fragment
                // A missing or empty stored token counts as logged out.
                val loginToken = getPrefs().getString(this_.getString(R.string.key_login_Token0), "")
                if (loginToken.isNullOrEmpty()) {
                    // The pending check is recorded on the fragment before the login screen opens.
                    this_.pendingVipCheck = true
                    this_.startActivity(Intent(this_.requireContext(), LoginActivity::class.java))
                } else {
                    this_.startActivity(Intent(this_.requireContext(), VActivity::class.java))
                }
            }
            else -> {
                val this_ = this.target as TxpyGradeActivity
                // The 18 labels repeat, but each row gets its list position 0 to 17, so repeated
                // labels still map to distinct indices.
                val gradeItems = arrayListOf("aa", "bb", "cc", "dd", "ee", "ff", "aa", "bb", "cc", "dd", "ee", "ff", "aa", "bb", "cc", "dd", "ee", "ff")

                val dialogBuilder = AlertDialog.Builder(this_)
                val scrollView = ScrollView(this_)
                // The ScrollView is the dialog body, and the vertical LinearLayout inside it holds
                // the rows.
                dialogBuilder.setView(scrollView)
                val container = LinearLayout(this_)
                container.orientation = LinearLayout.VERTICAL
                container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                scrollView.addView(container)

                // The dialog is created before the rows so each GradeSelectListener can hold a
                // reference to it.
                val dialog = dialogBuilder.create()
                var index = 0
                for (grade in gradeItems) {
                    val gradeView = TextView(this_)
                    gradeView.text = grade
                    gradeView.gravity = Gravity.CENTER
                    gradeView.setOnClickListener(GradeSelectListener(this_, index, gradeView, dialog))
                    // Each row is full width and 44 dp high.
                    container.addView(gradeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44f).toInt()))
                    index++
                }

                dialog.show()
                // Resizing happens after show(). The current width is kept and the height is fixed
                // at 120 dp, about 2.7 rows of 44 dp, so the rest scroll; with no window
                // attributes, the size is left as is.
                val w = dialog.window?.attributes?.width
                if (w != null) {
                    dialog.window?.setLayout(w, dpToPx(120f).toInt())
                }
            }
        }
    }
}
