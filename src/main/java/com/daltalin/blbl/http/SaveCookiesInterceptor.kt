package com.daltalin.blbl.http

import com.blankj.utilcode.util.SPUtils
import j0.i0_2
import j0.y

/**
 * desc   : 保存Cookies的拦截器
 */
class SaveCookiesInterceptor : y {
    override fun intercept(chain: y.a_2): i0_2 {
        val originalResponse = chain.d(chain.S())
        if (!originalResponse.f.g("Set-Cookie").isEmpty()) {
            val cookies = originalResponse.f.g("Set-Cookie")[0]
            SPUtils.getInstance().put("cookie", cookies)
        }
        return originalResponse
    }
}
