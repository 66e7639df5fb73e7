/*
 * On a successful reply carrying a comment, hands it to TrendDetailAppendRunnable after 200 ms on
 * the current thread's looper, instead of inserting it at once. Any other reply only shows its
 * message.
 */
package app.ui.callback

import android.app.Activity
import android.os.Handler
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.TrendDetailActivity

class TrendDetailResponse2(val activity: TrendDetailActivity, act: Activity) :
    NetResponse<RestResult<TrendCommentModel>>(act) {

    override fun success(data: RestResult<TrendCommentModel>) {
        if (data.isSuccess && data.data != null) {
            // The null check above is what lets the runnable unwrap data.data with !!.
            Handler().postDelayed(TrendDetailAppendRunnable(this, data), 200)
        } else {
            toast(data.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
