/*
 * Generic response envelope: payload of type T plus status code and message.
 */
package com.elnetra.pinyin.ktl.net

data class RootBean<T>(val result: T, val code: Int, val msg: String) {

}
