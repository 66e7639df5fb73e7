/*
 * Base RxJava observer for API calls. onSubscribe shows a loading dialog on the given activity
 * when showDialog is set, then calls start. onNext logs the user out when a RestResult carries
 * CODE_NOT_LOGIN, then passes the value to success. onError turns the throwable into a status code
 * and ErrorModel for failure. Both error paths then call onComplete themselves, so the dialog is
 * cancelled and end runs whether the stream completes or fails.
 */
package com.daltalin.blbl.http

import android.app.Activity
import app.callorder.UserManager
import com.alibaba.fastjson.JSONException
import com.blankj.utilcode.util.LogUtils
import com.daltalin.blbl.base.App
import com.daltalin.blbl.R
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class NetResponse<T>(
    private val activity: Activity? = null,
    val showDialog: Boolean = true,
    val message: String = App.mContext.getString(R.string.loading)
) : Observer<T> {

    abstract fun success(data: T)

    open fun start() {}

    override fun onSubscribe(d: Disposable) {
        activity?.apply {
            if (showDialog) {
                // A dialog appears only when an activity was passed and showDialog is true; with a
                // null activity nothing is shown.
                LoadingDialog.show(this, message)
            }
        }
        start()
    }

    open fun end() {}

    abstract fun failure(statusCode: Int, errorModel: ErrorModel)

    override fun onComplete() {
        // This does not check activity, so cancel is still called when showDialog is true but no
        // dialog was shown.
        if (showDialog) {
            LoadingDialog.cancel()
        }
        end()
    }


    override fun onNext(data: T) {
        if (data is RestResult<*>) {
            // A 403 result logs the user out, but success is still called afterwards with the same
            // data.
            if (data.code == RestResult.CODE_NOT_LOGIN) {
                UserManager.logout()
            }
        }
        success(data)
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val code = e.code()
            // Only 404, 500 and 502 get fixed models; any other status, e.g. 401, is read from the
            // error body by otherError.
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
        // Unknown host and refused connection both map to 499, timeouts to 408, fastjson parse
        // errors to 1001, and everything else to 700.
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

    private fun otherError(e: HttpException): ErrorModel {
        return try {
            // The error body is parsed as JSON into ErrorModel; any exception here is logged and
            // replaced by a 400 model.
            Gson().fromJson(e.response()?.errorBody()?.charStream(), ErrorModel::class.java)
        } catch (exception: Exception) {
            LogUtils.e(exception)
            return ErrorModel(400, "数据异常")
        }
    }


}
