/*
 * Declares the Retrofit service that RetrofitClient.api implements against its base URL. Most
 * endpoints return Call<RootBean<T>>, which awaitResult unwraps to T when the envelope code is 1.
 * The two download methods instead return a raw ResponseBody and take a full or relative URL on
 * each call.
 */
package com.elnetra.pinyin.ktl.net

import app.bean.AppVersion
import app.bean.BookPage
import app.bean.CodeLoginRequest
import app.bean.CodeLoginResult
import app.bean.PageRequest
import app.bean.PdData
import app.bean.PdRequest
import app.bean.PinyinAllData
import app.bean.PyBean
import app.bean.PyDiffRequest
import app.bean.PyscyBean
import app.bean.AnswerBean
import app.bean.KbddBean
import app.bean.ItemInfo
import app.bean.ListConfig
import app.bean.MuluReq
import app.bean.SztpyBean
import app.bean.TitleList
import app.bean.UidResponse
import app.bean.UpdateRecord
import app.bean.VipStatus
import app.bean.WxOrderBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface Api {
    @GET("get_version")
    fun version(): Call<RootBean<AppVersion>>

    @GET("all_data")
    fun getAllData(): Call<RootBean<PinyinAllData>>

    @GET("pyxxl")
    fun getPyxxl(): Call<RootBean<List<PyBean>>>

    @GET("pyscy")
    fun getPyscy(): Call<RootBean<List<PyscyBean>>>

    @GET("pysz")
    fun getPysz(): Call<RootBean<List<AnswerBean>>>

    @GET("kbpd")
    fun getKbpd(): Call<RootBean<List<TitleList>>>

    @GET("kbdd")
    fun getKbdd(): Call<RootBean<List<KbddBean>>>

    /**
     * Endpoints that take a parameter object send it as the request body.
     */
    @POST("szbpd_bh")
    fun getSzbpdBh(@Body body: PageRequest): Call<RootBean<BookPage>>


    @POST("szbpd_pd")
    fun getSzbpdPd(@Body body: PdRequest): Call<RootBean<PdData>>

    @POST("szbpd_list")
    fun getSzbpdList(@Body body: MuluReq): Call<RootBean<ListConfig>>

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>

    @GET
    fun downloadFileBuffered(@Url fileUrl: String): Call<ResponseBody>


    @GET("txpy")
    fun getTxpy(): Call<RootBean<List<ItemInfo>>>

    @POST("sztpy_one_data")
    fun getSztpyOneData(@Body body: PyDiffRequest): Call<RootBean<SztpyBean>>

    @GET("is_vip")
    fun isVip(): Call<RootBean<VipStatus>>

    /**
     * This POST sends no body; any order parameters must come from headers or the session.
     */
    @POST("create_order")
    fun wxCreateOrder(): Call<RootBean<WxOrderBean>>

    @GET("get_uid")
    fun getUid(): Call<RootBean<UidResponse>>

    /**
     * RootBean<Any> leaves the result untyped because callers only care whether the code is 1.
     */
    @POST("record_update")
    fun recordUpdate(@Body request: UpdateRecord): Call<RootBean<Any>>

    @POST("record_query")
    fun recordQuery(): Call<RootBean<UpdateRecord>>

    @POST("wx_login")
    fun wxLogin(@Body body: CodeLoginRequest): Call<RootBean<CodeLoginResult>>

    @POST("destroy_account")
    fun destroyAccount(): Call<RootBean<Any>>
}
