/*
 * Works as a confirmation handler. Invoked with true, it sends a report request for the comment's
 * id and user id, and lets CommentReportResponse answer through callback. Invoked with false, it
 * does nothing.
 */
package app.callorder

import android.app.Activity
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.TrendCommentModel

/**
 * 确认后举报评论
 */
class ReportCommentAction(
    val comment: TrendCommentModel,
    val callback: (Boolean) -> Unit,
    val activity: Activity
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            NetClient.api.report(1, comment.id.toString(), comment.userId.toString())
                .compose(NetworkScheduler.compose()).subscribe(CommentReportResponse(this))
        }
    }
}
