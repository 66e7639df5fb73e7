/*
 * Wraps the outcome of a Retrofit call. One constructor copies body, success flag and HTTP code
 * from a Response. The other turns a throwable into code and message with the same mapping
 * NetResponse uses, leaving data null and status false. isSuccess only reads status. The class
 * also extends ViewModel and cancels the child jobs of viewModelScope when cleared; NetResponse
 * compares code with CODE_NOT_LOGIN.
 */
package com.daltalin.blbl.http

import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.LogUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Job
import java.net.UnknownHostException

class RestResult<T> : ViewModel {

    val isSuccess: Boolean
        get() = status

    var message: String = ""

    var data: T? = null

    var status = false

    var code = 0

    constructor(response: Response<T>) {
        data = response.body()
        // status follows isSuccessful, so any 2xx code counts as success; message stays empty on
        // this path.
        status = response.isSuccessful
        code = response.code()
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
            is HttpException -> {
                when (e.code()) {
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
                            // Unlike NetResponse, both a null parse result and a parse exception
                            // fall back to NetErrorType(1002).
                            Gson().fromJson(e.response()?.errorBody()?.charStream(), ErrorModel::class.java)
                                ?: NetErrorType(1002).errorModel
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
        // code takes the model's status rather than an HTTP code, so for a timeout it is whatever
        // status NetErrorType(408) puts in its model.
        code = err.status
        message = err.message
    }

    override fun onCleared() {
        super.onCleared()
        // 取消作用域内所有子任务
        viewModelScope.coroutineContext[Job]?.run {
            children.forEach {
                it.cancel(null)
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
