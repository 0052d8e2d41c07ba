/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, producing and accepting
 * Base64 text. The key and IV are built once, when the object is first used. They come from the
 * config values on GG if present, and from built-in strings otherwise, so later config changes do
 * not affect them.
 */
package com.elnetra.pinyin.util

import android.util.Base64
import com.elnetra.pinyin.kotlinext.GG
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    val key: SecretKeySpec
    val iv: IvParameterSpec

    init {
        // The UTF-8 bytes are truncated or zero-padded to exactly 32 bytes, giving a 256-bit key;
        // a 10-byte value, for example, gets 22 trailing zero bytes.
        val aesKey =
            if (GG.config?.config?.k != null) GG.config?.config?.k!!.toByteArray(Charsets.UTF_8).copyOf(32)
            else "1234567890abcdef1234567890abcdef".toByteArray(Charsets.UTF_8).copyOf(32)

        // The IV is fitted the same way to 16 bytes, the AES block size.
        val aesIv = if (GG.config?.config?.i != null) GG.config?.config?.i!!.toByteArray(Charsets.UTF_8).copyOf(16)
        else "abcdef1234567890".toByteArray(Charsets.UTF_8).copyOf(16)

        key = SecretKeySpec(aesKey, "AES")
        iv = IvParameterSpec(aesIv)
    }

    fun encrypt(text: String): String {
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            val encryptedBytes = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            throw RuntimeException("Encryption failed: ${e.message}", e)
        }
    }

    /**
     * Any failure, such as malformed Base64 or a padding error from a different key, is rethrown
     * as a RuntimeException.
     */
    fun decrypt(text: String): String {
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key, iv)
            val decodedBytes = Base64.decode(text, Base64.DEFAULT)
            val decryptedBytes = cipher.doFinal(decodedBytes)
            return String(decryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            throw RuntimeException("Decryption failed: ${e.message}", e)
        }
    }
}
