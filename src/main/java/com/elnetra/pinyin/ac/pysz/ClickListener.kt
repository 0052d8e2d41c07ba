/*
 * Runs one of five click actions chosen by kind. It shows a share dialog, logs in or first asks
 * for privacy consent, runs the VActivity login check, hides a tip and saves its closed flag, or
 * opens the error book. Each branch casts target to the type its action needs. Any kind other than
 * 0 to 3 falls to the else branch, which expects a Tab4Fragment.
 */
package com.elnetra.pinyin.ac.pysz

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.dialog.ShareDialog
import com.elnetra.pinyin.activity.errbook.ErrBookActivity
import com.elnetra.pinyin.ac.subac.LoginActivity
import com.elnetra.pinyin.ac.subac.LoginDialogListener
import com.elnetra.pinyin.ac.subac.AgreeAndLoginClickListener
import com.elnetra.pinyin.ac.subac.VActivity
import com.elnetra.pinyin.ac.szbpd.SzbpdMainActivity
import com.elnetra.pinyin.screens.tabs.Tab4Fragment

/**
 * kind picks the action and fixes the type target is cast to; a mismatch throws ClassCastException.
 */
class ClickListener(private val kind:Int, private val target:Any):View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds outside 0..3, negatives included, reach the else branch, so target must then be a
        // Tab4Fragment.
        when(kind){
            0->{
                val main = target as PyszMainActivity
                val shareDialog = ShareDialog()
                // The fragment manager stores the dialog under the tag "share_dialog".
                shareDialog.show(main.supportFragmentManager, "share_dialog")
            }
            1->{
                val login = target as LoginActivity
                // When policyAgreed is already true, login() runs at once and no dialog is shown.
                if (login.policyAgreed) {
                    login.login()
                } else {
                    // 需先同意隐私政策
                    val builder = AlertDialog.Builder(login)
                    // Confirming goes through AgreeAndLoginClickListener and cancelling through
                    // LoginDialogListener.
                    val alertDialog = builder.setTitle("同意隐私政策").setMessage("同意隐私政策并登录").
                    setNegativeButton(login.getString(R.string.cancel), LoginDialogListener()).setPositiveButton("确认",
                        AgreeAndLoginClickListener(login)
                    ).create()
                    alertDialog.show()
                }
            }
            2->{
                val vActivity = target as VActivity
                // checkLogin is called on the VActivity class and is given the clicked activity as
                // its argument.
                VActivity.checkLogin(vActivity)
            }
            3->{
                val szMainActivity = target as SzbpdMainActivity
                szMainActivity.binding.secondText.visibility = View.GONE
                // The view is hidden at once, while apply() writes tipClose to prefs
                // asynchronously.
                szMainActivity.prefs.edit().putBoolean("tipClose", true).apply()
            }
            else->{
                val tab4Fragment = target as Tab4Fragment
                // requireContext() throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                val errBookIntent = Intent(tab4Fragment.requireContext(), ErrBookActivity::class.java)
                errBookIntent.putExtra("type", "pysz")
                tab4Fragment.startActivity(errBookIntent)
            }
        }
    }
}
