package com.elnetra.pinyin.ac.subac

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// 登出 Dialog 监听类
class LogoutClickListener(val loginActivity: LoginActivity) : DialogInterface.OnClickListener {
    /**
     * Logout runs synchronously before the coroutine rechecks login, so tryLoginChecked sees the
     * logged-out state.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        loginActivity.logout()
        loginActivity.lifecycleScope.launch {
            loginActivity.tryLoginChecked()
        }
    }
}
