/*
 * Handles the reply to posting a comment on a trend. On success the new comment goes to the top of
 * either the main or the inner comment list, the reply targets are cleared, the comment count is
 * raised and the caller's callback receives the model. Any non-success result or failure passes
 * null to the callback.
 */
package app.ui.callback

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.TrendDetailActivity

class TrendCommentCallback(
    private val activity: TrendDetailActivity,
    private val callback: (Any?) -> Unit,
    context: Activity
) : NetResponse<RestResult<TrendCommentModel>>(context) {

    override fun success(data: RestResult<TrendCommentModel>) {
        val restResult = data
        if (restResult.isSuccess && restResult.data != null) {
            val model = restResult.data!!
            // With no reply target set, the comment is top-level; otherwise it goes to
            // innerCommentAdapter, and is not shown there when that adapter is null.
            if (activity.topReplyTarget == null && activity.innerReplyTarget == null) {
                activity.mCommentAdapter.addData(0, model)
            } else {
                activity.innerCommentAdapter?.addData(0, model)
            }
            // Scrolls to the top so the item inserted at position 0 is visible.
            activity.findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
            TrendDetailActivity.clearReplyTargets(activity)
            activity.trendModel?.apply {
                // The count goes up by one, for example from 5 to 6.
                commentNum += 1
                commentNum = commentNum
            }
            activity.findViewById<TextView>(R.id.tv_comment_num)
                .setText(activity.trendModel!!.commentNum.toString())
            R.string.comment_success.toast()
            callback(restResult.data!!)
        } else {
            restResult.message.toast()
            callback(null)
        }
    }

    override fun failure(code: Int, model: ErrorModel) {
        // A failure shows no toast; the callback still receives null.
        callback(null)
    }
}
