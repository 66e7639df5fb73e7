/*
 * Response interceptor that stores all Set-Cookie headers in SharedPreferences under "cookie" for
 * WriteCookiesInterceptor.
 */
package com.daltalin.blbl.http

import com.blankj.utilcode.util.SPUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * desc   : 保存Cookies的拦截器
 */
class SaveCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            // Headers "a=1" and "b=2" become "a=1; b=2"; each response that has cookies overwrites
            // the stored value.
            val cookies = originalResponse.headers("Set-Cookie").joinToString("; ")
            SPUtils.getInstance().put("cookie", cookies)
        }
        return originalResponse
    }
}
