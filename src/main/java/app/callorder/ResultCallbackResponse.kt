/*
 * Maps a reply to callback(requestSucceeded, data): network failure gives (false, false), success
 * gives (true, data as Boolean).
 */
package app.callorder

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

class ResultCallbackResponse(private val callback: (Boolean, Boolean) -> Unit) : NetResponse<RestResult<*>>() {

    override fun failure(httpCode: Int, errorModel: ErrorModel) {
        callback.invoke(false, false)
    }

    override fun success(result: RestResult<*>) {
        if (result.isSuccess) {
            // data must be a non-null Boolean here; a failed result only toasts and skips the
            // callback.
            callback.invoke(true, result.data!! as Boolean)
        } else {
            toast(result.message)
        }
    }
}
