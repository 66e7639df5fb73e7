/*
 * Reports the outcome of a verification-code request to the caller as a Boolean, and shows the
 * server message for any reply that arrives.
 */
package app.callorder

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

/**
 *  验证码获取回调
 */
class VerifyCodeCallback(
    private val complete: (Boolean) -> Unit,
    activity: Activity,
    context: Activity
) : NetResponse<RestResult<*>>(context) {

    override fun failure(errorType: Int, errorModel: ErrorModel) {
        // This is the only path that calls complete(false).
        complete(false)
    }

    override fun success(data: RestResult<*>) {
        val restResult = data as RestResult<String>
        // A reply that is not a success shows the message but never calls complete.
        if (restResult.isSuccess) {
            restResult.message.toast()
            complete(true)
        } else {
            restResult.message.toast()
        }
    }
}
