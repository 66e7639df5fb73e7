/*
 * Loads the call-order detail for AnchorOrderActivity. A good result goes to the page's static
 * showCallInfo, and a refused one toasts the server message.
 */
package app.ui.callback

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.CallOrderModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.AnchorOrderActivity

/**
 * AnchorOrderActivity: shows the loaded call detail (duration and amount).
 */
class CallOrderCallback(private val page: AnchorOrderActivity, context: Activity?) :
    NetResponse<RestResult<CallOrderModel>>(context) {
    override fun success(result: RestResult<CallOrderModel>) {
        // A success flag with null data counts as a refusal and is toasted too.
        if (result.isSuccess && result.data != null) {
            AnchorOrderActivity.showCallInfo(page, result.data!!)
        } else toast(result.message)
    }

    /**
     * Transport failures leave the page as it was, with no message.
     */
    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
