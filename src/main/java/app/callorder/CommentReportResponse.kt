/*
 * Handles the result of the report request sent by ReportCommentAction, answering through that
 * action's callback and using its activity for the success text.
 */
package app.callorder

import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

/** 评论举报 - 内部响应类 */
class CommentReportResponse(
    private val reportAction: ReportCommentAction
) :
    NetResponse<RestResult<*>>() {
    /**
     * A network failure reports false to the caller, with no toast.
     */
    override fun failure(code: Int, errorModel: ErrorModel) {
        reportAction.callback(false)
    }

    override fun success(result: RestResult<*>) {
        if (result.isSuccess) {
            reportAction.callback(true)
            toast(reportAction.activity.getString(R.string.tips_report_success))
        } else {
            toast(result.message)
        }
    }
}
