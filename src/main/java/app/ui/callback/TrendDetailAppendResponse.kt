/*
 * On a successful reply carrying a comment, inserts it at the top of the trend detail's comment
 * list. It then schedules TrendDetailAutoClickRunnable 200 ms later on the current thread's
 * looper. Any other reply only shows its message.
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

class TrendDetailAppendResponse(
    val activity: TrendDetailActivity,
    act: Activity
) : NetResponse<RestResult<TrendCommentModel>>(act) {

    override fun success(data: RestResult<TrendCommentModel>) {
        if (data.isSuccess && data.data != null) {
            // Index 0 places the new comment first in the list.
            activity.mCommentAdapter.addData(0, data.data!!)
            Handler().postDelayed(TrendDetailAutoClickRunnable(this), 200)
        } else {
            toast(data.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
