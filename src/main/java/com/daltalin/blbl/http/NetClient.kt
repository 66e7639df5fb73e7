/*
 * Builds one shared Retrofit service the first time this object is accessed, with Gson and scalar
 * converters, RxJava2 call adapters and an OkHttp client. The base URL comes from the blbl.baseUrl
 * system property and falls back to BASE_URL. Every request passes through the client's
 * interceptors in the order they are added.
 */
package com.daltalin.blbl.http

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object NetClient {
    const val TEST_URL = "http://192.168.1.13:8088"
    const val BASE_URL = "https://api.app.example"
    var api: Api

    init {
        val retrofit = Retrofit.Builder().run {
            // The test-API flag is read, but the production URL is used unless the "blbl.baseUrl"
            // setting points the app at another server (the REST stand-in in stubs/server)
            SPUtils.getInstance().getBoolean("userTestApi", false)
            baseUrl(System.getProperty("blbl.baseUrl", BASE_URL)!!)

            // Retrofit consults converter factories in the order they are added, so Gson is tried
            // before the scalars converter; the inner run returns the builder so that client can
            // be chained onto it.
            run {
                addConverterFactory(GsonConverterFactory.create(Gson()))
                addConverterFactory(ScalarsConverterFactory.create())
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            }.client(getOkhttp())
            build().create(Api::class.java)
        }
        api = retrofit
    }

    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return httpLoggingInterceptor
    }

    /**
     * Each call builds a new client with 30-second connect, read and write timeouts.
     */
    fun getOkhttp(): OkHttpClient {
        val builder = OkHttpClient.Builder().run {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            addInterceptor(
                BasicParamsInterceptor.Builder()
                    .build()
            )
            addInterceptor(SaveCookiesInterceptor())
            addInterceptor(WriteCookiesInterceptor())
            build()
        }
        return builder
    }


}
