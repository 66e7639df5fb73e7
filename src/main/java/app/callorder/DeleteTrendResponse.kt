/*
 * Reports the result of a trend deletion to the owning DeleteTrendAction's callback.
 */
package app.callorder

import android.app.Activity
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

class DeleteTrendResponse(val owner: DeleteTrendAction, activity: Activity, withLoading: Boolean) : NetResponse<RestResult<*>>(activity, withLoading) {
    override fun failure(httpCode: Int, errorModel: ErrorModel) {
        owner.callback(false)
    }

    override fun success(result: RestResult<*>) {
        // A failed result only toasts its message and never calls the callback, unlike a network
        // failure, which passes false.
        if (result.isSuccess) {
            owner.callback(true)
            toast(owner.activity.getString(R.string.play_shan_chu_cheng_gong))
        } else {
            toast(result.message)
        }
    }

}
