/*
 * Stores text encrypted with AesCipher in a named file under the app's cache directory and reads
 * it back decrypted. The top-level wrappers take the Context as a parameter and carry distinct JVM
 * names for Java callers.
 */
package com.elnetra.pinyin.ac.szbpd

import android.content.Context
import com.google.crypto.tink.shaded.protobuf.TextFiles
import com.elnetra.pinyin.util.AesCipher
import java.io.File
import java.io.IOException

/**
 * Returns null when the file does not exist or reading it throws an IOException.
 */
fun Context.readCache(filename: String): String? {
    val cacheFile = File(cacheDir, filename)
    if (cacheFile.exists()) {
        return try {
            AesCipher.decrypt(TextFiles.readText(cacheFile))
        } catch (e: IOException) {
            e.message
            null
        }
    }

    return null
}

@JvmName("readCacheOf")
fun readCache(context: Context, filename: String): String? = context.readCache(filename)

fun Context.writeCache(filename: String, text: String) {
    val cacheFile = File(cacheDir, filename)
    try {
        // An IOException while writing is caught, so the caller gets no signal that nothing was
        // stored.
        TextFiles.writeText(cacheFile, AesCipher.encrypt(text))
    } catch (e: IOException) {
        e.message
    }
}

@JvmName("writeCacheOf")
fun writeCache(context: Context, filename: String, text: String) = context.writeCache(filename, text)
