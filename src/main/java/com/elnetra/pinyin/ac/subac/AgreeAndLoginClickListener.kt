package com.elnetra.pinyin.ac.subac

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// 同意隐私政策 Dialog 监听类
class AgreeAndLoginClickListener(val loginActivity: LoginActivity) : DialogInterface.OnClickListener {
    /**
     * The agreement flips synchronously before the coroutine starts, so loginAfterDelay logs in
     * with the policy agreed.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        loginActivity.togglePolicyAgreement()
        // The coroutine is tied to the activity's lifecycle and is cancelled if the activity is
        // destroyed before login runs.
        loginActivity.lifecycleScope.launch {
            loginActivity.loginAfterDelay()
        }
    }
}
