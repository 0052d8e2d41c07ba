/*
 * Passes file, image and mp3 responses through unchanged. Any other body is read whole and its
 * leading bytes are rewritten from a fixed table. The result is gunzipped, URL-decoded as UTF-8
 * and returned as the new body with the application/json type.
 */
package com.elnetra.pinyin.ktl.net

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ResponseDecodeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var originResponse = chain.proceed(request)

        // These checks match substrings of the full URL, query included, so "png" anywhere in it
        // skips decoding.
        if (request.url.toString().contains("_file")) {
            //文档上传
            return originResponse
        }

        if (request.url.toString().contains("png") || request.url.toString().contains("jpg") || request.url.toString().contains("jpeg")) {
            //图片相关
            return originResponse
        }
        if (request.url.toString().endsWith(".mp3")) {
            //语音相关
            return originResponse
        }

        var str = ""
        try {
            val u = originResponse.body?.bytes()
            // bytes() consumes the original body, so from here on only the rebuilt body can be
            // returned.
            if (u == null || u.isEmpty()) {
                return originResponse
            }
            var temp = arrayOf(31, 140, 10, 3, 4, 5, 6, 7)
            // Each of the first eight bytes is replaced by temp[i] minus i. For example, index 1
            // gets 140 − 1 = 139 before the GZIP stream reads the header.
            for (i in 0..7) {
                u[9] = u[i]
                u[i] = (temp[i] - i).toByte()
            }
            val output = ByteArrayOutputStream()
            var input: InputStream? = null

            input = ByteArrayInputStream(u)
            input = GZIPInputStream(input)

            val buffer = ByteArray(256)
            var n: Int
            while ((input.read(buffer).also { n = it }) >= 0) {
                output.write(buffer, 0, n)
            }
            var ret = output.toString()
            // URL decoding turns "+" into a space and %XX sequences into UTF-8 characters.
            str = URLDecoder.decode(ret, StandardCharsets.UTF_8.name())


        } catch (e: Exception) {
            // On any failure, including a body shorter than ten bytes, str stays empty. The caller
            // then gets an empty body with the original status and headers.
            e.printStackTrace()

        }

        val newResponse = originResponse.newBuilder().apply {
            body(str.toResponseBody("application/json".toMediaTypeOrNull()))
            request(originResponse.request)
        }.build()

        return newResponse
    }
}
