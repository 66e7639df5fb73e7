package com.daltalin.blbl.http

import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.LogUtils
import d.j.c.j
import d0.q.b
import d0.q.q
import m0.c0_2
import m0.l
import p.a.g0_2
import p.a.j1
import p.a.w0
import p.a.z
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RestResult<T> : q {

    val isSuccess: Boolean
        get() = status

    var message: String = ""

    var data: T? = null

    var status = false

    var code = 0

    constructor(response: c0_2<T>) {
        data = response.b
    }

    constructor(e: Throwable) {
        val err = when (e) {
            is UnknownHostException -> {
                NetErrorType(499).errorModel
            }
            is ConnectException -> {
                NetErrorType(499).errorModel
            }
            is SocketTimeoutException -> {
                NetErrorType(408).errorModel
            }
            is JSONException -> {
                NetErrorType(1001).errorModel
            }
            is l -> {
                when (e.a) {
                    404 -> {
                        NetErrorType(404).errorModel
                    }
                    500 -> {
                        NetErrorType(500).errorModel
                    }
                    502 -> {
                        NetErrorType(502).errorModel
                    }
                    else -> {
                        try {
                            j().d(e.b?.c?.charStream(), ErrorModel::class.java)
                        } catch (exception: Exception) {
                            LogUtils.e(exception)
                            NetErrorType(1002).errorModel
                        }
                    }
                }
            }
            else -> {
                NetErrorType(700).errorModel
            }
        }
        code = err.status
        message = err.message
    }

    override fun onCleared() {
        super.onCleared()
        var scope: z? = getTag<z>(
            "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
        )
        if (scope == null) {
            val coroutineScope: z = setTagIfAbsent(
                "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                b(j1(null) + g0_2.a().G())
            )
            scope = coroutineScope
        }
        // 取消作用域内所有子任务
        scope.g().get(w0)?.run {
            f()?.forEach {
                it.x(null)
            }
        }
    }

    companion object {
        const val CODE_SUCCESS = 200
        const val CODE_NOT_LOGIN = 403

        const val CODE_BALANCE_NOT_ENOUGH = 70000

        const val CALL_BALANCE_CURRENCY = 80003
    }
}
