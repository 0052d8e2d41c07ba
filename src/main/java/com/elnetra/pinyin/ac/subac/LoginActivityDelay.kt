/*
 * Waits 800 ms in the caller's coroutine, then calls login.
 */
package com.elnetra.pinyin.ac.subac

import kotlinx.coroutines.delay

// 等待 800 毫秒后发起微信登录
suspend fun LoginActivity.loginAfterDelay() {
    delay(800)
    login()
}
