package com.elnetra.pinyin.kotlinext

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import app.bean.PinyinAllData

/**
 * Process-wide state shared across screens; values last until overwritten or until the process
 * ends.
 */
object AppGlobals {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var appContext: Context
    @JvmStatic
    var prefs: SharedPreferences? = null
    @JvmStatic
    var musicPlayer: MediaPlayer? = null
    var effectPlayer: MediaPlayer? = null

    var currentType: TypeItem = TypeItem.SMB

    var pyData: PinyinAllData? = null
    var extra: Any? = null
    /**
     * Set by WebJsBridge.showLoading and dismissed by hideLoading.
     */
    var loadingDialog: Dialog? = null
    @JvmStatic
    var onPlayEnd: (() -> Unit)? = null
    @JvmStatic
    var onSuccess: (() -> Unit)? = null
    @JvmStatic
    var onFailure: (() -> Unit)? = null
    /** Runs once a WeChat login has finished (set by screens waiting on the login). */
    @JvmStatic
    var loginCallback: (() -> Unit)? = null
    @JvmStatic
    var downloading: Boolean = false
    @JvmStatic
    var paused: Boolean = false
    var soundEnabled: Boolean = true
}

/**
 * Both names refer to the same object.
 */
typealias AppState = AppGlobals
