/*
 * When called, stores netVersion under "py_zip", the key Download compares with the server
 * version; apply writes it asynchronously.
 */
package com.elnetra.pinyin.ktl.net

import android.content.SharedPreferences

class PyVersionSaver(private val sp: SharedPreferences, private val netVersion: Int) :
    () -> Unit {
    /**
     * 执行更新版本号操作。
     *
     * 此方法通过SharedPreferences的编辑器，将网络版本号保存到键"py_zip"下，
     * 并应用该更改。
     */
    override fun invoke() {
        // 获取SharedPreferences的编辑器
        val editor = sp.edit()
        // 将网络版本号存入SharedPreferences
        editor.putInt("py_zip", netVersion)
        // 应用更改到SharedPreferences
        editor.apply()
    }
}
