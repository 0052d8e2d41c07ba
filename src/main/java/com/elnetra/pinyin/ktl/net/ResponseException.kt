package com.elnetra.pinyin.ktl.net

/**
 * 在特定响应代码下抛出时，表示响应主体包含错误。
 *
 * @property code 来自响应的错误代码。
 * @property msg 来自响应的错误消息。
 */
class ResponseException(val code: Int?, private val msg: String?) : Exception(msg)
