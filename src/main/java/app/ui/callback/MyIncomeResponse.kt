/*
 * Handles the result of a request from the income screen. Success shows the draw-success message
 * and refreshes that screen; otherwise the server message is toasted.
 */
package app.ui.callback

import android.app.Activity
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.MyIncomeActivity

/** 我的收益页面请求完成回调 */
class MyIncomeResponse(val activity: MyIncomeActivity, context: Activity) : NetResponse<RestResult<*>>(context) {
    override fun success(data: RestResult<*>) {
        val rest = data
        // Only the success flag matters here; the payload is left untyped as RestResult<*>.
        if (rest.isSuccess) {
            R.string.draw_success.toast()
            MyIncomeActivity.refresh(activity)
        } else {
            rest.message.toast()
        }

    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
