/*
 * Holds a callback that discards any exception passed to it.
 */
package com.elnetra.pinyin.ac.szbpd

internal val IgnoreErrorCallback: (Exception) -> Unit = {
    // 接口异常忽略：只吞异常，不影响后续逻辑
}
