/*
 * Downloads a list of audio URLs into the app cache on a background thread, then plays them one
 * after another with a fresh MediaPlayer per track. currentIndex is the shared cursor.
 * playAudioSequentially reads it to pick a track, and the completion listener, the error listener
 * or the IOException path advance it and call back in. The chain stops once the index reaches
 * urls.size.
 */
package com.elnetra.pinyin.util

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread

class AudioPlayerMore(context: Context) {
    var mediaPlayer: MediaPlayer? = null
    var currentIndex = 0 // 当前播放的音频索引
    val cacheDir: File = context.cacheDir // 获取缓存目录

    fun playMultipleAudios(urls: List<String>, onAudioCompleted: (Int) -> Unit = MultipleAudioNoOp) {
        if (urls.isEmpty()) return
        currentIndex = 0
        // 在后台线程先缓存全部音频，完成后依次播放
        thread {
            urls.forEach { url ->
                val fileName = url.substringAfterLast("/")
                val file = File(cacheDir, fileName)
                if (!file.exists()) {
                    try {
                        URL(url).openStream().use { input ->
                            // 保存到缓存目录
                            FileOutputStream(file).use { output ->
                                input.copyTo(output)
                            }
                        }
                        Log.i("日志", "下载${fileName}成功")
                        // A download that wrote zero bytes is deleted, so playback falls back to
                        // streaming the URL.
                        if (file.length() == 0L) {
                            file.delete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        file.delete()
                    }
                }
            }
            // Playback starts only after every URL has been attempted, and it is started from this
            // background thread.
            playAudioSequentially(urls,onAudioCompleted)
        }
    }

    fun playAudioSequentially(urls: List<String>,onAudioCompleted: (Int) -> Unit = SequentialAudioNoOp) {
        val index = currentIndex
        // The previous player is released before each new track, so only one MediaPlayer is held
        // at a time; this also ends playback once the list is exhausted.
        releasePlayer() // 释放之前的MediaPlayer
        if (index >= urls.size) {
            return
        }

        mediaPlayer = MediaPlayer().apply {
            try {
                val fileName = urls[currentIndex].substringAfterLast("/")
                val file = File(cacheDir, fileName)
                val absolutePath = if (file.exists()) {
                    Log.i("日志", "播放缓存文件:" + file.absolutePath)
                    file.absolutePath
                } else {
                    Log.i("日志", "播放网络文件:" + urls[currentIndex])
                    urls[currentIndex]
                }

                setDataSource(absolutePath)

                setOnPreparedListener {
                    start() // 音频准备好后开始播放
                }

                setOnCompletionListener(AudioCompletionListener(this@AudioPlayerMore, urls, onAudioCompleted))
                setOnErrorListener(AudioErrorListener(this@AudioPlayerMore, urls, onAudioCompleted))
                prepareAsync() // 异步准备播放
            } catch (e: IOException) {
                e.printStackTrace()
                onAudioCompleted.invoke(currentIndex)
                currentIndex++
                playAudioSequentially(urls,onAudioCompleted)
            }
        }
    }

    fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
