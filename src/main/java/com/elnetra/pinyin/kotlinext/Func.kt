/*
 * Gathers app-wide helpers: cached SharedPreferences access, unit conversion, playback of local
 * and downloaded audio, two reusable sound-effect players, view and bitmap helpers, MD5 hashing
 * and a cache-then-network data loader. getPrefs keeps one SharedPreferences instance in
 * AppGlobals, and clearLoginState, getCacheData and the prefs extensions all read it. Each clip
 * player creates its own MediaPlayer, releases it when playback completes or fails, and then
 * invokes the caller's callback, so callers can chain the next step. getCacheData shows cached
 * JSON first, then fetches fresh data, rewrites the cache file and stores a version number under
 * the API name. The extension forms at the end delegate to the top-level functions.
 */
package com.elnetra.pinyin.kotlinext

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaPlayer
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity

import com.google.gson.GsonBuilder
import com.elnetra.pinyin.R
import com.elnetra.pinyin.ac.subac.SubacDialogListener
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.ktl.net.RootBean
import com.elnetra.pinyin.ktl.net.awaitResult
import com.elnetra.pinyin.ktl.net.launchSafely

import app.bean.ItemInfo

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashSet

/**
 * Returns the "app_data" SharedPreferences.
 * If they are not cached yet, they are obtained from the application context.
 */
fun getPrefs(): SharedPreferences {
    // The cached instance is read first; on first use it is fetched from the application context
    // and stored back, so later calls return the same object.
    var prefs = AppGlobals.prefs
    if (prefs == null) {
        prefs = AppGlobals.appContext.getSharedPreferences("app_data", Context.MODE_PRIVATE)
        AppGlobals.prefs = prefs
    }
    // prefs cannot be null here, because the branch above assigns it whenever the cached field was
    // null.
    return prefs!!
}

/**
 * Clears the login state by removing keys from SharedPreferences
 * and resetting the VIP flag, then applies the changes.
 */
fun clearLoginState(context: FragmentActivity) {
    // Token keys come from string resources, so they must match the keys used where the token is
    // saved; the VIP key is stored under its MD5 hash, computed by md5 below.
    val editor = getPrefs().edit()
    editor.remove(context.getString(R.string.key_token))
    editor.remove(context.getString(R.string.key_token_create_time))
    editor.remove(context.getString(R.string.key_token_expire_time))
    editor.remove(md5("is_vip"))
    GG.vip = false
    // The in-memory flag above changes at once, while apply() writes the removals asynchronously.
    editor.apply()
}


/**
 * Converts sp (scalable pixels) to px (pixels).
 */
fun spToPx(spValue: Float): Float {
    // This uses the application context's display metrics, so the result follows both density and
    // font scale; for example, 10sp at density 2 and font scale 1.0 gives 20px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        spValue,
        AppGlobals.appContext.resources.displayMetrics
    )
}

/**
 * Converts dp (density-independent pixels) to px (pixels).
 */
fun dpToPx(dpValue: Float): Float {
    // This multiplies by the display density; for example, 16dp at density 3.0 gives 48px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        AppGlobals.appContext.resources.displayMetrics
    )
}

/**
 * Retrieves the grade name based on the specified index.
 * If the grade index is out of range, returns an empty string.
 */
fun getGradeName(context: Context, grade: Int): String {
    // Valid indices are 0 to 12. Index 0 is the placeholder prompt, and 1 to 12 map to grade1 to
    // grade12, so 3 returns the grade3 string, while -1 or 13 return an empty string.
    if (grade >= 0 && grade < 13) {
        val grades = arrayListOf(
            "选择年级",
            context.getString(R.string.grade1),
            context.getString(R.string.grade2),
            context.getString(R.string.grade3),
            context.getString(R.string.grade4),
            context.getString(R.string.grade5),
            context.getString(R.string.grade6),
            context.getString(R.string.grade7),
            context.getString(R.string.grade8),
            context.getString(R.string.grade9),
            context.getString(R.string.grade10),
            context.getString(R.string.grade11),
            context.getString(R.string.grade12)
        )
        return grades[grade]
    }
    return ""
}

/**
 * Asks whether to download again when a local audio file is missing. The positive button passes
 * the activity and callback to ZipResetClickListener, and the dialog is built and shown
 * immediately.
 */
fun showRedownloadDialog(activity: Activity, callback: () -> Unit) {
    AlertDialog.Builder(activity)
        .setTitle("资源错误")
        .setMessage("音频文件不存在，是否重新下载？")
        .setNegativeButton("取消", SubacDialogListener(2))
        .setPositiveButton("重新下载", ZipResetClickListener(activity, callback))
        .create().show()
}

/**
 * Plays a file stored at filesDir + "/py" + url, so url must start with a separator; for example,
 * "/a/b.mp3" maps to filesDir/py/a/b.mp3. On error, the listener releases the player and returns
 * true, so the completion listener does not run as well.
 */
fun playLocalAudio(activity: Activity, url: String, callback: () -> Unit) {
    var mediaPlayer: MediaPlayer? = null
    try {
        mediaPlayer = MediaPlayer()
        mediaPlayer.setOnCompletionListener {
            mediaPlayer?.release()
            callback()
        }
        mediaPlayer.setOnErrorListener { mp, _, _ ->
            mp?.release()
            callback()
            true
        }

        val audioFilePath = activity.filesDir.absolutePath + "/py" + url
        // 本地文件不存在时提示重新下载
        val file = File(audioFilePath)
        // When the file is missing, the callback goes to the redownload dialog instead of being
        // invoked here.
        if (!file.exists() || !file.isFile) {
            showRedownloadDialog(activity, callback)
            return
        }
        mediaPlayer.setDataSource(audioFilePath)

        mediaPlayer.prepare() // 准备同步，播放本地文件适合，网络文件最好异步
        mediaPlayer.start()
    } catch (e: Exception) {
        e.printStackTrace()
        // If setDataSource, prepare or start fail, the callback is still invoked, so callers are
        // not left waiting for a completion that will never come.
        callback()
        mediaPlayer?.release()
    }
}


/**
 * Deletes the kb_img folder with all its content and recreates it empty; mkdir creates only the
 * last level, which is enough because filesDir already exists.
 */
fun resetImageDir(context: Context) {
    val imgPath = context.filesDir.absolutePath + "/kb_img"
    val imgFile = File(imgPath)
    if (imgFile.exists()) {
        imgFile.deleteRecursively()
    }
    if (!imgFile.exists()) {
        imgFile.mkdir()
    }
}

/**
 * kbpy is the folder that playCachedAudio reads and writes, so clearing it forces every clip to be
 * downloaded again on its next play.
 */
fun resetAudioDir(context: Context) {
    val audioPath = context.filesDir.absolutePath + "/kbpy"
    val audioFile = File(audioPath)
    if (audioFile.exists()) {
        audioFile.deleteRecursively()
    }
    if (!audioFile.exists()) {
        audioFile.mkdir()
    }
}

fun playCachedAudio(
    activity: Activity,
    filename: String,
    url: String,
    callback: () -> Unit
) {
    // Clips are cached by filename alone, whatever the url is; for example, "ba1" maps to
    // filesDir/kbpy/ba1.mp3.
    val audioFilePath = "${activity.filesDir.absolutePath}/kbpy/$filename.mp3"
    val audioFile = File(audioFilePath)

    // Only existence is checked; a download that fails while writing deletes its partial file.
    if (audioFile.exists()) {
        // 本地文件存在，直接播放
        playLocalFile(audioFile.absolutePath, callback)
    } else {
        // 本地文件不存在，从网络下载
        val call = RetrofitClient.api.downloadFileBuffered(url)
        // The download is asynchronous: this function returns at once, and the callback runs only
        // after the saved file has played or the request has failed.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A response without a body (an HTTP error) plays nothing and calls back at once.
                val responseBody = response.body() ?: return callback()
                val inputStream = responseBody.byteStream()
                var outputStream: FileOutputStream? = null
                try {
                    // 保存文件到本地
                    outputStream = FileOutputStream(audioFile)
                    val buffer = ByteArray(4096)
                    inputStream.use {
                        outputStream.use { output ->
                            var bytesRead: Int
                            // read returns -1 at the end of the stream, and each chunk of up to
                            // 4096 bytes is written in full; for example, a 10000-byte body takes
                            // writes of 4096, 4096 and 1808 bytes.
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                output.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    audioFile.delete()
                } finally {
                    // use has normally closed both streams already; this covers the case where the
                    // FileOutputStream constructor threw before use was reached.
                    try {
                        inputStream.close()
                        outputStream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // 下载结束后播放
                playLocalFile(audioFile.absolutePath, callback)
            }

            // On network failure nothing is played and the callback is invoked at once.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback()
            }
        })
    }
}

/**
 * Works like playLocalAudio without the existence check. A missing or partial file surfaces either
 * as an exception from setDataSource or prepare, or through ErrorReleaseListener, and both paths
 * invoke the callback.
 */
fun playLocalFile(filePath: String, callback: () -> Unit) {
    var mediaPlayer: MediaPlayer? = null
    try {
        mediaPlayer = MediaPlayer()
        mediaPlayer.setOnCompletionListener {
            mediaPlayer?.release()
            callback()
        }
        mediaPlayer.setOnErrorListener(ErrorReleaseListener(callback))
        mediaPlayer.setDataSource(filePath)
        mediaPlayer.prepare()
        mediaPlayer.start()
    } catch (e: Exception) {
        e.printStackTrace()
        callback()
        mediaPlayer?.release()
    }
}

/**
 * Keeps one lazily created player in AppGlobals.effectPlayer and reuses it; the player is not
 * released here, so repeated calls avoid reloading the raw resource.
 */
fun playSoundOne() {
    if (!AppGlobals.soundEnabled) return

    try {
        var mp = AppGlobals.effectPlayer
        if (mp == null) {
            // MediaPlayer.create returns null on failure; the field then stays null, so the next
            // call tries again.
            mp = MediaPlayer.create(AppGlobals.appContext, R.raw.one)
            AppGlobals.effectPlayer = mp
            // MediaPlayer.create returns an already prepared player, so the first call starts it
            // at once.
            mp?.start()
        } else {
            // 如果已经在播放，先停止
            if (mp.isPlaying) {
                // pause() keeps the player prepared, so start() below plays again from 0.
                AppGlobals.effectPlayer?.pause()
                AppGlobals.effectPlayer?.seekTo(0) // 重置播放位置
            }
            // After playback finishes, the player is in the completed state, where start() plays
            // again from the beginning.
            AppGlobals.effectPlayer?.start()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Does the same as playSoundOne for R.raw.two, held in AppGlobals.musicPlayer. The two players are
 * independent, so both sounds can overlap.
 */
fun playSoundTwo() {
    if (!AppGlobals.soundEnabled) return

    try {
        var mp = AppGlobals.musicPlayer
        if (mp == null) {
            mp = MediaPlayer.create(AppGlobals.appContext, R.raw.two)
            AppGlobals.musicPlayer = mp
            mp?.start()
        } else {
            // 如果已经在播放，先停止
            if (mp.isPlaying) {
                AppGlobals.musicPlayer?.pause()
                AppGlobals.musicPlayer?.seekTo(0) // 重置播放位置
            }
            AppGlobals.musicPlayer?.start()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun addTextView(parent: ConstraintLayout, text: String): TextView {
    val textStyle = TextView(parent.context)
    // ConstraintSet addresses views by id, so the new view needs a generated id before the
    // constraints below are set.
    textStyle.id = View.generateViewId()
    textStyle.layoutParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
    textStyle.text = text
    // Resources.getFont(int) exists only from API 26, so older devices keep the default typeface.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        textStyle.typeface = parent.resources.getFont(R.font.aoe)
    }
    // Padding and the bottom margin below are raw pixels, not dp, while textSize 40f is in sp.
    textStyle.setPadding(90, 60, 90, 60) // 设置内边距，值可以根据需要调整
    textStyle.setTextColor(Color.WHITE)
    textStyle.textSize = 40f
    textStyle.setBackgroundResource(R.drawable.rounded_background)

    parent.addView(textStyle)

    // 使用 ConstraintSet 来设置位置
    val constraintSet = ConstraintSet()
    // clone copies the parent's current constraints, so applyTo keeps the other children where
    // they are.
    constraintSet.clone(parent)
    // Connecting both START and END to the parent centres the view horizontally; only its bottom
    // edge is anchored vertically.
    constraintSet.connect(textStyle.id, ConstraintSet.START, parent.id, ConstraintSet.START)
    constraintSet.connect(textStyle.id, ConstraintSet.END, parent.id, ConstraintSet.END)
    constraintSet.connect(textStyle.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM, 400) // 距底部 400 像素
    constraintSet.applyTo(parent)
    return textStyle
}

/**
 * Rounds the corners of a Bitmap with the specified radius.
 */
fun roundBitmap(source: Bitmap, radius: Int): Bitmap {
    // A rounded rectangle is first painted as a mask on a transparent ARGB_8888 canvas. SRC_IN
    // then keeps source pixels only where the mask was drawn, so the area outside the corner
    // radius stays transparent.
    val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint()
    val rect = Rect(0, 0, source.width, source.height)
    val rectF = RectF(rect)
    val roundPx = radius.toFloat()
    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = -0xbdbdbe
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(source, rect, rect, paint)
    return output
}

/**
 * Captures a ConstraintLayout as a Bitmap.
 */
fun captureLayout(layout: ConstraintLayout): Bitmap {
    // The layout must already be measured and laid out: a width or height of 0 makes createBitmap
    // throw IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
    bitmap.setHasAlpha(true)
    val canvas = Canvas(bitmap)
    layout.draw(canvas)
    return bitmap
}

/**
 * Returns the lowercase hex MD5 of the input, or the input itself if MD5 is unavailable.
 */
fun md5(input: String): String {
    return try {
        val md = MessageDigest.getInstance("MD5")
        // toByteArray encodes the input as UTF-8 before hashing.
        val messageDigest = md.digest(input.toByteArray())
        val stringBuilder = StringBuilder()
        for (byte in messageDigest) {
            // %02x formats each signed byte as two unsigned hex digits, so -1 becomes "ff" and 5
            // becomes "05"; 16 digest bytes always give 32 characters.
            stringBuilder.append(String.format("%02x", byte))
        }
        stringBuilder.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        // In this fallback, callers such as clearLoginState use the plain key instead of its hash.
        input
    }


}

/**
 * Shows a long Toast message.
 */
fun showToast(activity: Activity, message: String?) {
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
}
// 每个 TypeItem 对应的标题
fun getTypeTitle(item: TypeItem): String {
    // The when has no else branch, so it must stay exhaustive: a new TypeItem value needs its own
    // title here before the code compiles.
    return when (item) {
        TypeItem.SMB -> "声母表"
        TypeItem.YMB -> "韵母表"
        TypeItem.ZTRD -> "整体认读"
        TypeItem.SDB -> "声调表"
        TypeItem.KBPD -> "课本拼读"
        TypeItem.KBDD -> "课本点读"
        TypeItem.SZBPD -> "识字表拼读"
        TypeItem.ZMB -> "字母表"
        TypeItem.PYSZ -> "拼音识字"
        TypeItem.PYSCY -> "拼音识词语"
        TypeItem.SZTPY -> "识字填拼音"
        TypeItem.PYXXL -> "拼音消消乐"
    }
}

/**
 * Returns the vowel [zm] marked with the given tone (0-3, others fall back to 0),
 * or null if [zm] is not a known vowel.
 */
fun vowelWithTone(tone: Int, zm: String): String? {
    // Out-of-range tones collapse to index 0, so tone 5 on "a" gives "ā", and vowelWithTone(2,
    // "u") returns "ǔ". Keys must match exactly, so uppercase letters or "v" return null.
    val index = if (tone < 0 || tone > 3) 0 else tone
    val tonedVowels = hashMapOf("a" to arrayOf("ā", "á", "ǎ", "à"),
        "o" to arrayOf("ō", "ó", "ǒ", "ò"),
        "e" to arrayOf("ē", "é", "ě", "è"),
        "i" to arrayOf("ī", "í", "ǐ", "ì"),
        "u" to arrayOf("ū", "ú", "ǔ", "ù"),
        "ü" to arrayOf("ǖ", "ǘ", "ǚ", "ǜ"))

    return tonedVowels[zm]?.get(index)
}

/**
 * Shows cached data for [apiName] first, then requests fresh data unless the cached
 * version already equals [apiVersion]; fresh data is shown, cached and its version stored.
 */
fun <T : Any> getCacheData(
    context: Activity,
    apiName: String,
    apiVersion: Int?,
    apiFun: Call<RootBean<T>>,
    type: Type,
    refreshUI: (T?) -> Unit
) {
// 存储文件名
    val dataFileName = "$apiName.json"
// 存储数据信息
    val prefs = getPrefs()
    val gson = GsonBuilder().create()
    // This is the version last stored for this API, or 0 when nothing has been cached.
    var loadVersion = prefs.getInt(apiName, 0)
// 读取本地缓存
    val stringBuilder = StringBuilder()
    try {
        // A missing file throws and is ignored, so the flow goes straight to the network. The fold
        // puts a newline before every line, and Gson skips that leading whitespace.
        context.openFileInput(dataFileName)
            .bufferedReader().useLines { lines ->
                stringBuilder.append(lines.fold("") { some, text -> "$some\n$text" })
            }
    } catch (e: Exception) {
    }
    val json = stringBuilder.toString()
    // A cache that fails to parse is only logged; the request below still runs.
    try {
        if (json.isNotBlank()) {
            refreshUI(gson.fromJson<T>(json, type))
            // 缓存版本与接口版本一致时不再请求
            if (apiVersion != null && loadVersion == apiVersion)
                // With a null apiVersion, the request runs every time, even after cached data was
                // shown.
                return
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }


    // The refresh path runs on success: the UI is refreshed and the cache is overwritten.
    val onData: (T?) -> Unit = { data ->

        refreshUI(data)

        if (apiName == "txpy") {
            (data as? ArrayList<*>)?.let {
                // For "txpy", each ItemInfo gets a mask in s. The mask has one group per
                // space-separated syllable of p and one digit per letter, where 0 marks a randomly
                // chosen letter and 1 marks the rest.
                it.forEach { items ->
                    (items as? ItemInfo)?.let { item ->
                        // 为每个拼音的字母随机生成 0/1 标记
                        val syllables = item.p.split(" ")
                        val masks = ArrayList<String>()
                        syllables.indices.forEach { idx ->
                            val letterMarks = ArrayList<String>()
                            val py = syllables[idx]
                            // Empty and one-letter syllables get a single "1", so nothing is
                            // hidden in them.
                            if (py.isEmpty() || py.length == 1) {
                                letterMarks.add("1")
                            } else {
                                // selNum lies between 1 and length-1, so at least one letter is
                                // hidden and at least one stays; for "hao", selNum is 1 or 2, and
                                // one possible result is "101".
                                val selNum = (1 until py.length).random()
                                val selIdx = LinkedHashSet<Int>().apply {
                                    // The set grows only when a new index is drawn, so the loop
                                    // repeats until selNum distinct positions are chosen.
                                    while (size < selNum) {
                                        add(py.indices.random())
                                    }
                                }
                                val letters = ArrayList<String>()
                                // Splitting on "" yields empty strings at the ends, and the length
                                // check drops them. letters is then the single characters of py, so
                                // its indices match the positions drawn for selIdx.
                                py.split("").forEach { part ->
                                    if (part.length > 0) {
                                        letters.add(part)
                                    }
                                }
                                letters.indices.forEach { letterIndex ->
                                    val letter = letters[letterIndex]
                                    if (letter.isNotEmpty()) {
                                        letterMarks.add(if (selIdx.indexOf(letterIndex) > -1) "0" else "1")
                                    }
                                }
                            }
                            masks.add(letterMarks.joinToString(""))
                        }
                        // For example, p "ni hao" could give s "10 011".
                        item.s = masks.joinToString(" ")
                        System.out.print(items)
                    }
                }
            }
            System.out.print(data)
        }


        val jsonStr = gson.toJson(data)
        context.openFileOutput(dataFileName, Context.MODE_PRIVATE).use {
            it.write(jsonStr.toByteArray())
        }
        loadVersion = apiVersion ?: 1
        prefs.edit(commit = true) { putInt(apiName, loadVersion) }
    }
    // On failure the UI is refreshed with null; the cache and its version stay as they were, so
    // the next call fetches again.
    launchSafely(context, {
        val result = apiFun.awaitResult()
        try {
            // Errors inside onData, such as a failed file write, are only logged, so the UI keeps
            // what refreshUI has already received.
            onData(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }, { refreshUI(null) })

}

/** Extension forms of the helpers above, for callers that call them on their receiver. */
@JvmName("mdFiveOf")
fun String.md5(): String = md5(this)

/**
 * Without the JvmName, this would compile to the same JVM signature as the top-level
 * dpToPx(Float); the same holds for the other renamed extensions here.
 */
@JvmName("dpToPxOf")
fun Float.dpToPx(): Float = dpToPx(this)

@JvmName("spToPxOf")
fun Float.spToPx(): Float = spToPx(this)

/**
 * This is the property form of dpToPx, so 8f.dp equals dpToPx(8f).
 */
val Float.dp: Float get() = dpToPx(this)

/**
 * Without the JvmName, this getter would compile to getPrefs(), which clashes with the top-level
 * function.
 */
val prefs: SharedPreferences @JvmName("prefsOf") get() = getPrefs()

fun prefs(): SharedPreferences = getPrefs()

val String.md5: String get() = md5(this)

@JvmName("showToastOn")
fun Activity.showToast(message: String?) = showToast(this, message)

@JvmName("addTextViewTo")
fun ConstraintLayout.addTextView(text: String): TextView = addTextView(this, text)

@JvmName("captureLayoutOf")
fun ConstraintLayout.captureLayout(): Bitmap = captureLayout(this)

@JvmName("gradeNameOf")
fun Context.getGradeName(grade: Int): String = getGradeName(this, grade)

/**
 * Right answers use sound two and wrong answers use sound one, so each reuses its own shared
 * player.
 */
fun playRightSound() = playSoundTwo()

fun playWrongSound() = playSoundOne()

@JvmName("getCacheDataOn")
fun <T : Any> Activity.getCacheData(
    key: String,
    version: Int?,
    flow: Call<RootBean<T>>,
    type: Type,
    refreshUI: (T?) -> Unit
) = getCacheData(this, key, version, flow, type, refreshUI)

/** An OnErrorListener that releases the failed player and then calls back. */
class ErrorReleaseListener(private val callback: () -> Unit) : MediaPlayer.OnErrorListener {
    // Returning true marks the error as handled, so MediaPlayer does not also fire the completion
    // listener, and the callback runs once.
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        mp?.release()
        callback()
        return true
    }
}
