/*
 * Request interceptor that adds the cookie string saved by SaveCookiesInterceptor and the user's
 * token to every outgoing request.
 */
package com.daltalin.blbl.http

import android.text.TextUtils
import app.callorder.UserManager
import com.blankj.utilcode.util.SPUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * desc   : 携带Cookie
 */
class WriteCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // 获取保存的Cookie集合
        val cookie = SPUtils.getInstance().getString("cookie")
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("Cookie", cookie)
        }
        // Authorization is added on every request and is empty when UserManager.token is null.
        builder.addHeader("Authorization", UserManager.token ?: "")
        return chain.proceed(builder.build())
    }
}
