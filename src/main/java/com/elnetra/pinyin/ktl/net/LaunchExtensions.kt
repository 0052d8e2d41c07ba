/*
 * Bridges Retrofit callbacks into coroutines and starts coroutines whose exceptions go to an
 * optional callback. awaitResult suspends until the enqueued call finishes. It resumes with the
 * payload on code 1, and otherwise fails with ResponseException, HttpException or the transport
 * error. Callers run it inside a block given to a launchSafely overload, which launches on
 * GlobalScope (Main by default) and catches Exception.
 */
package com.elnetra.pinyin.ktl.net

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/**
 * Cancelling the waiting coroutine cancels the underlying Call, so no callback resumes it later.
 */
suspend fun <T : Any> Call<RootBean<T>>.awaitResult(): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }

    this.enqueue(object : Callback<RootBean<T>> {
        override fun onResponse(call: Call<RootBean<T>>, response: Response<RootBean<T>>) {
            if (response.isSuccessful) {
                // A 2xx reply can still have no body, for example a 204, which the else branch
                // turns into a failure.
                response.body()?.let { body ->
                    if (body.code == 1) {
                        cont.resumeWith(Result.success(body.result))
                    } else {
                        // Any other code, for example 0 with a server message, becomes
                        // ResponseException carrying both values.
                        cont.resumeWith(Result.failure(ResponseException(body.code, body.msg)))
                    }
                } ?: run {
                    // Retrofit tags each request with its Invocation, so the message names the
                    // interface method, such as Api.getPyxxl.
                    val method = call.request().tag(Invocation::class.java)!!.method()
                    val error =
                        "Response from ${method.declaringClass.name}.${method.name} was null but response body type was declared as non-null"
                    cont.resumeWith(Result.failure(KotlinNullPointerException(error)))
                }
            } else {
                // A non-2xx status, for example 500, fails with HttpException wrapping the
                // response.
                cont.resumeWith(Result.failure(HttpException(response)))
            }
        }
        override fun onFailure(call: Call<RootBean<T>>, t: Throwable) {
            val method = call.request().tag(Invocation::class.java)!!.method()
            method.declaringClass.name
            method.name

            // Network and IO errors are passed through unchanged.
            cont.resumeWith(Result.failure(t))
        }
    })
}

/**
 * 安全地启动一个协程。
 *
 * 此函数确保启动的协程在抛出异常时不会崩溃，而是通过注册的异常处理程序来处理异常。
 * 它允许将错误信息传递给一个错误回调。
 *
 * @param block 要在协程中执行的挂起函数。
 * @param error 可选的错误回调，当在协程中捕获到异常时被调用。
 *              默认值为null。传递此参数允许自定义异常处理逻辑。
 */
fun launchSafely(
    appContext: Context,
    block: suspend CoroutineScope.() -> Unit,
    error: ((Exception) -> Unit)? = null,
    context: CoroutineContext = Dispatchers.Main,
) {
    // 创建异常处理程序，专门用于捕获和处理异常
    val exceptionHandler = ExceptionHandler()

    // 在全局作用域中启动一个新的协程，使用传入的上下文和异常处理程序
    GlobalScope.launch(context + exceptionHandler) {
        // CancellationException is an Exception, so cancellation also reaches error; with error
        // null, every caught Exception is dropped.
        try {
            // 在try块中执行挂起函数，捕获任何异常
            block()
        } catch (e: Exception) {
            // 在catch块中调用错误回调
            error?.invoke(e)
        }
    }
}

/** launchSafely with the block last, for callers that pass it as a trailing lambda. */
fun launchSafely(appContext: Context, block: suspend CoroutineScope.() -> Unit) =
    launchSafely(appContext, block, null)

/** launchSafely on a Context receiver, for callers inside an activity. */
@JvmName("launchSafelyOn")
fun Context.launchSafely(block: suspend CoroutineScope.() -> Unit) = launchSafely(this, block, null)

/**
 * Takes the same JVM name as the one-argument receiver form; the two are told apart by parameter
 * count.
 */
@JvmName("launchSafelyOn")
fun Context.launchSafely(
    block: suspend CoroutineScope.() -> Unit,
    error: ((Exception) -> Unit)?,
) = launchSafely(this, block, error)

/** awaitResult with the call as its argument. */
@JvmName("awaitResultOf")
suspend fun <T : Any> awaitResult(call: Call<RootBean<T>>): T = call.awaitResult()
