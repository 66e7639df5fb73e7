/*
 * Handles the user's answer to a report confirmation for a trend. Only a yes sends the report
 * request, and the request's outcome then goes to callback. A no sends nothing and never calls
 * callback.
 */
package app.callorder

import android.app.Activity
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.toast

/**
 * Confirmation handler: reports the trend (reportType 0; a comment is 1) only when sure is true,
 * then calls callback with the outcome.
 */
class ReportCallbackAdapter(val trendModel: TrendModel, val callback: (Boolean) -> Unit, val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(sure: Boolean) {
        if (sure) {
            // Report type 0 marks a trend. The trend id and the author's user id are sent as
            // strings.
            NetClient.api.report(0, trendModel.id.toString(), trendModel.userId.toString())
                .compose(NetworkScheduler.compose())
                .subscribe(object : NetResponse<RestResult<Boolean>>(activity) {
                    // The callback gets the server's own success flag. A refused report toasts the
                    // server's message instead of the success text.
                    override fun success(data: RestResult<Boolean>) {
                        callback(data.isSuccess)
                        toast(if (data.isSuccess) this@ReportCallbackAdapter.activity.getString(R.string.tips_report_success) else data.message)
                    }

                    // A transport failure tells the caller false and shows no toast here.
                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        callback(false)
                    }
                })
        }
    }
}
