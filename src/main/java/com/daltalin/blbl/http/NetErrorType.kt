/*
 * Turns an error code into an ErrorModel whose message is a localized string, looked up through
 * errorMap and the application context.
 */
package com.daltalin.blbl.http

import com.daltalin.blbl.R
import com.daltalin.blbl.base.App

class NetErrorType(val code: Int) {
    val errorModel: ErrorModel
        get() = ErrorModel(code, App.mContext.getString(errorMap[code]!!))

    companion object {

        val errorMap: HashMap<Int, Int> by lazy {
            // Eight codes map to seven strings: 502 shares the 500 message, so
            // NetErrorType(502).errorModel carries status 502 with that text.
            hashMapOf(
                    Pair(INTERNAL_SERVER_ERROR, R.string.http_error_500),
                    Pair(BAD_GATEWAY, R.string.http_error_500),
                    Pair(NOT_FOUND, R.string.http_error_404),
                    Pair(CONNECTION_TIMEOUT, R.string.http_error_408),
                    Pair(NETWORK_NOT_CONNECT, R.string.http_error_499),
                    Pair(UNEXPECTED_ERROR, R.string.http_error_700),
                    Pair(JOSN_ERROR, R.string.http_error_1001),
                    Pair(DATA_ERROR, R.string.http_error_1002),
            )
        }
        /**
         * Declared after the map, which is therefore built lazily, on first use.
         */
        const val DATA_ERROR = 1002
        const val JOSN_ERROR = 1001
        const val INTERNAL_SERVER_ERROR = 500
        const val BAD_GATEWAY = 502
        const val NOT_FOUND = 404
        const val CONNECTION_TIMEOUT = 408
        const val NETWORK_NOT_CONNECT = 499
        const val UNEXPECTED_ERROR = 700
    }
}
