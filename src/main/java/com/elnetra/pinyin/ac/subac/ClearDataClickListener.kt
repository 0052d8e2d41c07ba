/*
 * Handles the button of two confirmation dialogs, with type choosing the action: 0 clears cached
 * data behind a ClearFg, and any other value logs out from a SettingFg. The clear path deletes
 * all_data.json and txpy.json under filesDir. It then asks getCacheData for each again, using the
 * version from GG.config. Last, it removes the py_zip preference, requests the pinyin file again
 * and resets the audio and image directories.
 */
package com.elnetra.pinyin.ac.subac

import android.content.DialogInterface
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.bean.PinyinAllData
import com.elnetra.pinyin.kotlinext.AppGlobals
import app.bean.ItemInfo
import com.google.gson.reflect.TypeToken
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.clearLoginState
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.kotlinext.getPrefs
import com.elnetra.pinyin.ktl.net.Download
import com.elnetra.pinyin.ktl.net.RetrofitClient
import com.elnetra.pinyin.kotlinext.resetAudioDir
import com.elnetra.pinyin.kotlinext.resetImageDir
import app.clicks.LoadingDialog
import java.io.File

//清除缓存（ClearFg）与退出登录（SettingFg）对话框
class ClearDataClickListener(val fragment: Fragment, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The casts below must match type: 0 expects fragment to be a ClearFg and any other value
        // a SettingFg, otherwise the cast throws ClassCastException.
        when (type) {
            0 -> {
                val clearFg = fragment as ClearFg
                // Shown before any of the work below starts; nothing in this method closes it.
                LoadingDialog(clearFg.requireActivity()).showWithDelay(4000L)

                val activity = clearFg.requireActivity()
                val file = File("${activity.filesDir.absolutePath}/all_data.json")
                // The delete runs before the getCacheData call below, and a file that is already
                // missing is simply skipped.
                if (file.exists()) {
                    file.delete()
                }
                // The refetched pinyin data replaces AppGlobals.pyData, where the tabs keep it.
                getCacheData<PinyinAllData>(
                    activity,
                    "all_data",
                    GG.config?.api_v?.all_data,
                    RetrofitClient.api.getAllData(),
                    object : TypeToken<PinyinAllData>() {}.type
                ) { AppGlobals.pyData = it }

                File("${activity.filesDir.absolutePath}/txpy.json").let { file ->
                    if (file.exists()) {
                        file.delete()
                    }
                }
                val key = "txpy"
                // The txpy version comes from the current config.
                val version = GG.config?.api_v?.txpy
                getCacheData<List<ItemInfo>>(
                    activity, key, version, RetrofitClient.api.getTxpy(),
                    TypeToken.getParameterized(
                        List::class.java,
                        ItemInfo::class.java
                    ).type
                ) { GG.items = it }

                //删掉拼音包的记录
                with(getPrefs()) {
                    // py_zip is removed before Download().requestPyFile runs, so that request
                    // starts with the record already gone.
                    edit {
                        remove("py_zip")
                    }
                }

                Download().requestPyFile(clearFg.requireActivity())

                // Both directories are reset only after the download request has been started,
                // using the fragment's context.
                resetAudioDir(clearFg.requireContext())
                resetImageDir(clearFg.requireContext())
            }
            else -> {
                // Any type other than 0 ends up here: login state is cleared first, then the host
                // activity is finished.
                val settingFg = fragment as SettingFg
                clearLoginState(settingFg.requireActivity())
                settingFg.requireActivity().finish()
            }
        }
    }
}
