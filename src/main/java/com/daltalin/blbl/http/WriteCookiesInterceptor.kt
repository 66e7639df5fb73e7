package com.daltalin.blbl.http

import android.text.TextUtils
import app.callorder.UserManager
import com.blankj.utilcode.util.SPUtils
import j0.e0_2
import j0.i0_2
import j0.m0.b
import j0.y

/**
 * desc   : 携带Cookie
 */
class WriteCookiesInterceptor : y {
    override fun intercept(chain: y.a_2): i0_2 {
        val request = chain.S()
        val url = request.b_4
        val method = request.c
        val body = request.e_3
        val tags: MutableMap<Class<*>, Any> =
            if (request.f_3.isEmpty()) LinkedHashMap() else LinkedHashMap(request.f_3)
        val builder = request.d_4.e()
        // 获取保存的Cookie集合
        val cookie = SPUtils.getInstance().getString("cookie")
        if (!TextUtils.isEmpty(cookie)) {
            builder.a("Cookie", cookie)
        }
        builder.a("Authorization", UserManager.getInstance().token ?: "")
        checkNotNull(url) { "url == null" }
        return chain.d(e0_2(url, method, builder.c(), body, b.E(tags)))
    }
}
