/*
 * Checks the stored "py_zip" version against the server config and, when they differ and a file
 * URL is configured, downloads the file. The work starts in launchSafely on the main thread. The
 * response arrives on Retrofit's callback thread and is handed to a PyZipDownloadTask on a new
 * thread. Nothing is saved here, so the stored version changes only if that task records it.
 */
package com.elnetra.pinyin.ktl.net

import android.app.Activity
import com.elnetra.pinyin.kotlinext.GG
import com.elnetra.pinyin.kotlinext.getPrefs
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Download {
    /**
     * 字母符码文件
     */
    fun requestPyFile(activity: Activity) {
        launchSafely(activity, {
            val prefs = getPrefs()
            // With no stored value and no config, 0 differs from the default 1, so the check
            // continues; the blank URL then stops it.
            val currentVersion = prefs.getInt("py_zip", 0)
            val netVersion=GG.config?.api_v?.py_file?:1
            if (currentVersion == netVersion) {
                return@launchSafely
            }
            // The elvis makes a missing URL "", so the variable is never null past this point.
            var pyFileUrl: String? =  GG.config?.py_file_url?:""
            if (pyFileUrl.isNullOrBlank()) {
                return@launchSafely
            }
            if (!pyFileUrl.isNullOrBlank()) {
                //拼接下载路径
                val http="http"
                // Any URL containing "http" is used as given; otherwise the relative path, for
                // example "files/py.zip", is appended to baseUrl, which ends in "/".
                if(pyFileUrl.indexOf(http)>-1){
                    pyFileUrl=pyFileUrl
                }else{
                    pyFileUrl=RetrofitClient.baseUrl+pyFileUrl
                }
                RetrofitClient.api.downloadFile(pyFileUrl)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            // A non-2xx response has a null body and is dropped without error.
                            response.body()?.let {
                                val length = it.contentLength()
                                // An empty body is rejected; an unknown length (-1, a chunked
                                // reply) is downloaded.
                                if (length == 0L) {
                                    throw Error("   2-err2.下载错误,返回数据长度0")
                                }
                                // The task gets the live streamed response together with
                                // netVersion and prefs.
                                Thread(PyZipDownloadTask(activity,response, this@Download,netVersion, prefs)).start()
                                }
                        }

                        // Failures are ignored; the stored version is unchanged, so the next call
                        // tries again.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        }
                    })
            }else{
                throw Error("请求连")
            }

        })
    }
}
