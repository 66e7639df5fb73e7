/*
 * Handles a RestResult for UserOrderActivity. A success shows the operate-success toast and
 * finishes the activity. A non-success result toasts its message and leaves the screen open, and
 * the failure callback does nothing here.
 */
package app.ui.callback

import android.app.Activity
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.UserOrderActivity

class UserOrderResponse(
    private val activity: UserOrderActivity,
    context: Activity
) : NetResponse<RestResult<Any>>(context) {

    override fun success(result: RestResult<Any>) {
        if (result.isSuccess) {
            toast(R.string.operate_success)
            activity.finish()
        } else {
            toast(result.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
