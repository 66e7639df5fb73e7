package com.daltalin.blbl.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the parameters common to every request. The client builds it with none, so requests go
 * on as they are.
 */
class BasicParamsInterceptor private constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    class Builder {
        fun build() = BasicParamsInterceptor()
    }
}
