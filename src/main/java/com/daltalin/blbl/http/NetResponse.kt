package com.daltalin.blbl.http

import android.app.Activity
import app.callorder.UserManager
import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.LogUtils
import com.daltalin.blbl.base.App
import com.netease.nim.uikit.R
import d.j.c.j
import g0.a.i
import g0.a.m.b
import m0.l
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class NetResponse<T>(
    val activity: Activity? = null,
    val showDialog: Boolean = true,
    val message: String = App.mContext.getString(R.string.loading)
) : i<T> {

    abstract fun success(data: T)

    open fun start() {}

    override fun onSubscribe(d: b) {
        activity?.apply {
            if (showDialog) {
                LoadingDialog.show(this, message)
            }
        }
        start()
    }

    open fun end() {}

    abstract fun failure(statusCode: Int, errorModel: ErrorModel)

    override fun onComplete() {
        if (showDialog) {
            LoadingDialog.cancel()
        }
        end()
    }


    override fun onNext(data: T) {
        if (data is RestResult<*>) {
            if (data.code == RestResult.CODE_NOT_LOGIN) {
                UserManager.getInstance().logout()
            }
        }
        success(data)
    }

    override fun onError(e: Throwable) {
        if (e is l) {
            val code = e.a
            val errorModel: ErrorModel = when (code) {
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
                    otherError(e)
                }
            }
            failure(code, errorModel)
            onComplete()
            return
        }
        val errorModel = when (e) {
            is UnknownHostException -> {
                NetErrorType(499)
            }
            is ConnectException -> {
                NetErrorType(499)
            }
            is SocketTimeoutException -> {
                NetErrorType(408)
            }
            is JSONException -> {
                NetErrorType(1001)
            }
            else -> {
                NetErrorType(700)
            }
        }
        failure(errorModel.code, errorModel.errorModel)
        onComplete()
    }

    private fun otherError(e: l): ErrorModel {
        return try {
            j().d(e.b?.c?.charStream(), ErrorModel::class.java)
        } catch (exception: Exception) {
            LogUtils.e(exception)
            return ErrorModel(400, "数据异常")
        }
    }


}
