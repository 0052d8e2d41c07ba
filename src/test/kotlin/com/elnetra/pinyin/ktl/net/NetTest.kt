/*
 * Robolectric tests for the networking layer against the shared CoreTestServer: the response
 * decode interceptor, the client that App.onCreate sets up, getCacheData's file-and-preference
 * cache, and Download.requestPyFile unpacking a zip. getCacheData is checked in order, first with
 * a call to a stopped server and then with a working call, so the failure must leave neither a
 * file nor a stored version behind. The download runs twice, with the py folder and the py_zip
 * preference reset in between, and the second unpack, from a chunked response, must produce the
 * same files as the first.
 */
package com.elnetra.pinyin.ktl.net

import android.app.Activity
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.bean.AppVersion
import com.elnetra.pinyin.App
import com.elnetra.pinyin.CoreTestServer
import com.elnetra.pinyin.idleUntil
import com.elnetra.pinyin.kotlinext.getCacheData
import com.elnetra.pinyin.kotlinext.getPrefs
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class NetTest {
    private val server = CoreTestServer.server

    @Test
    fun decodeInterceptorReadsTheServersEncoding() {
        // A bare client with only the decode interceptor, so the readable JSON below comes from
        // that interceptor alone.
        val client = OkHttpClient.Builder().addInterceptor(ResponseDecodeInterceptor()).build()
        val body = client.newCall(Request.Builder().url(server.baseUrl() + "get_version").build())
            .execute().body!!.string()
        val json = JsonParser.parseString(body).asJsonObject
        assertEquals(1, json["code"].asInt)
        assertTrue(json["result"].asJsonObject.has("api_v"))
    }

    @Test
    fun appBuildsTheClientAndEmptiesTheAudioFolder() {
        val app = (RuntimeEnvironment.getApplication() as App)
        // A leftover file under filesDir/kbpy; onCreate must delete it but keep the folder.
        val old = File(app.filesDir, "kbpy/old.mp3").apply { parentFile!!.mkdirs(); writeText("x") }
        app.onCreate()
        assertFalse(old.exists())
        assertTrue(File(app.filesDir, "kbpy").isDirectory)
        val kinds = NetworkConfig.client.interceptors.map { it.javaClass }
        // List equality checks both count and order: exactly two interceptors, the header one
        // before the decode one.
        assertEquals(listOf(HeaderInterceptor::class.java, ResponseDecodeInterceptor::class.java), kinds)
    }

    @Test
    fun getCacheDataKeepsTheCacheWhenTheCallFails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A server started and stopped at once gives a base URL nothing listens on, so the call
        // fails.
        val dead = AppServer.start().also { it.stop() }
        val failing = RetrofitFactory.retrofit(dead.baseUrl()).create(Api::class.java).version()
        // The "unset" marker tells a callback that delivered null apart from no callback at all.
        var got: Any? = "unset"
        getCacheData(activity, "get_version", 5, failing, AppVersion::class.java) { got = it }
        idleUntil { got != "unset" }
        assertNull(got)
        assertFalse(File(activity.filesDir, "get_version.json").exists())
        // The version stays at the default 0, so the failed fetch records nothing.
        assertEquals(0, getPrefs().getInt("get_version", 0))

        got = "unset"
        getCacheData(activity, "get_version", 5, RetrofitClient.api.version(), AppVersion::class.java) { got = it }
        idleUntil { got != "unset" }
        assertTrue((got as AppVersion).uid.isNotEmpty())
        assertTrue(File(activity.filesDir, "get_version.json").readText().contains("api_v"))
        // Success stores the version passed in, 5, under the same key, next to get_version.json.
        assertEquals(5, getPrefs().getInt("get_version", 0))
    }

    @Test
    fun downloadUnpacksThePinyinZip() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var config: AppVersion? = null
        // launchSafely runs the suspend call; config stays null until it finishes, which is what
        // the wait below polls.
        launchSafely(activity, { config = RetrofitClient.api.version().awaitResult() })
        idleUntil { config != null }
        com.elnetra.pinyin.kotlinext.GG.config = config
        Download().requestPyFile(activity)
        // Completion is read from py_zip reaching api_v.py_file, since requestPyFile returns
        // before the download ends.
        idleUntil { getPrefs().getInt("py_zip", 0) == config!!.api_v.py_file }
        val unpacked = File(activity.filesDir, "py").walk().filter { it.isFile }.toList()
        assertTrue(unpacked.isNotEmpty())
        // The zip itself is removed once unpacked.
        assertFalse(File(activity.filesDir, "py.zip").exists())

        // a zip sent chunked, with no length given, is taken too
        val zip = OkHttpClient().newCall(Request.Builder().url(config!!.py_file_url).build()).execute().body!!.bytes()
        // Port 0 lets the system pick a free port, read back from address.port.
        val chunked = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A response length of 0 makes the JDK HttpServer send the body chunked, with no
            // Content-Length.
            createContext("/") { ex -> ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write(zip) } }
            start()
        }
        com.elnetra.pinyin.kotlinext.GG.config = config!!.copy(py_file_url = "http://127.0.0.1:${chunked.address.port}/py_file/py.zip")
        File(activity.filesDir, "py").deleteRecursively()
        // Without resetting py_zip, the wait below would pass at once and nothing would be
        // checked.
        getPrefs().edit().putInt("py_zip", 0).commit()
        Download().requestPyFile(activity)
        idleUntil { getPrefs().getInt("py_zip", 0) == config!!.api_v.py_file }
        chunked.stop(0)
        // The second unpack must give exactly the same set of file paths as the first.
        assertEquals(unpacked.toSet(), File(activity.filesDir, "py").walk().filter { it.isFile }.toSet())
    }
}
