package com.elnetra.pinyin.ktl.net

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Catches what launchSafely's try does not (Errors and other Throwables), so the app does not crash.
 */
class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Registered under the CoroutineExceptionHandler key. It only logs the exception; the
     * coroutine still ends.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
