/*
 * Keeps one list of ErrorCountHolder items per typeName as JSON in a private app file, and counts
 * how many times each name has been recorded. Every change loads the whole list, edits it in
 * memory and writes the whole file again. So each addError or decrementError call costs one full
 * read and one full write. The instances share no state except that file.
 */
package com.elnetra.pinyin.util

import android.content.Context
import app.bean.ErrorCountHolder
import com.google.gson.Gson
import java.lang.reflect.Type

class DataCache<T : ErrorCountHolder>(
    val context: Context,
    private val typeName: String?,
    val type: Type? //声明类型
) {

    private val gson = Gson()

    fun saveAll(list: ArrayList<T>) {
        // An empty list is written as an empty file, and loadAll reads that back as an empty list.
        val str = if (list.isEmpty()) "" else gson.toJson(list)
        context.openFileOutput("${typeName}_error_book", Context.MODE_PRIVATE)
            .use { it.write(str.toByteArray()) }
    }

    fun save(item: T?) = addError(item)

    fun add(item: T?) = addError(item)

    fun remove(item: T?) = decrementError(item)

    fun load(): ArrayList<T> = loadAll()

    fun loadAll(): ArrayList<T> {
        val contentStr = StringBuilder()
        try {
            context.openFileInput("${typeName}_error_book").bufferedReader()
                .useLines { lines -> lines.forEach { contentStr.append("\n").append(it) } }
            if (contentStr.isBlank()) {
                return ArrayList()
            }
            // The type field must describe the whole list, for example ArrayList of T, because the
            // result is cast without a check. Any read or parse failure returns an empty list,
            // including a file that does not exist yet.
            return gson.fromJson<Any>(contentStr.toString(), type) as ArrayList<T>
        } catch (e: Exception) {
            return ArrayList()
        }
    }

    fun addError(item: T?) {
        if (null == item) return
        val data = loadAll()
        var contain = false
        for (raw in data) {
            if (raw.name == item.name) {
                contain = true
                // Items are matched by name. A null count counts as 1, so a stored entry with a
                // null count becomes 2. A name that is not found is added with the count the
                // caller gave it.
                raw.errCount = (raw.errCount ?: 1) + 1
            }
        }
        if (!contain) {
            data.add(item)
        }
        saveAll(data)
    }


    fun decrementError(item: T?) {
        if (null == item) return
        val data = loadAll()
        var contain = false
        for (raw in data) {
            if (raw.name == item.name) {
                contain = true
                raw.errCount = (raw.errCount ?: 1) - 1
            }
            println(raw.toString())
        }
        if (!contain) {
            data.add(item)
        }
        saveAll(data)
    }
}
