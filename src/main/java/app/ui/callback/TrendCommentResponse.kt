/*
 * Handles a page of trend comments for the detail screen. A successful first page replaces the
 * activity's comment list; later records are appended, and an empty page either marks no more data
 * or shows the empty layout. Each success advances currentPage and may load the single comment the
 * screen was opened for, once. Failures are dropped here, and end() stops both refresh animations.
 */
package app.ui.callback

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.TrendDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class TrendCommentResponse(
    private val activity: TrendDetailActivity,
    context: Activity,
    cancel: Boolean
) : NetResponse<RestResult<BasePageModel<TrendCommentModel>>>(context, cancel) {

    override fun end() {
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
    }

    override fun failure(code: Int, errorModel: ErrorModel) {}

    override fun success(t: RestResult<BasePageModel<TrendCommentModel>>) {
        val restResult: RestResult<BasePageModel<TrendCommentModel>> = t
        if (restResult.isSuccess) {
            // Page 1 is a refresh, so old comments are cleared and load-more is enabled again
            // before new records are added.
            if (activity.currentPage == 1) {
                activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                activity.comments.clear()
            }
            val data: BasePageModel<TrendCommentModel>? = restResult.data
            val records: List<TrendCommentModel>? = data?.records
            if (records == null || records.isEmpty()) {
                // An empty later page means the list is exhausted; an empty first page instead
                // attaches the adapter with the comment-empty layout.
                if (activity.currentPage != 1) {
                    activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                } else {
                    val inflate: View = View.inflate(activity, R.layout.layout_comment_empty, null)
                    activity.mCommentAdapter.setEmptyView(inflate)
                    activity.findViewById<RecyclerView>(R.id.rv).adapter = activity.mCommentAdapter
                }
            } else {
                val list: MutableList<TrendCommentModel> = activity.comments
                list.addAll(records)
            }
            activity.mCommentAdapter.notifyDataSetChanged()
            // The page advances even when no records came back, e.g. an empty page 3 sets
            // currentPage to 4.
            activity.currentPage = activity.currentPage + 1
            TrendDetailActivity.clearReplyTargets(activity)
            val commentId: String? = activity.commentId
            // Load the single comment the screen was opened for, only once
            if (!commentId.isNullOrEmpty() && commentId.toInt() != 0 && !activity.commentLoaded) {
                val call = NetClient.api.getSingleComment(commentId).compose(NetworkScheduler.compose())
                call.bindToLifecycle(activity).subscribe(TrendDetailAppendResponse(activity, activity))
                // The flag is set as soon as the request is sent, whatever its outcome, so later
                // pages never request it again.
                activity.commentLoaded = true
            }
        }
        else {
            // A false isSuccess shows the server's message and leaves the list and page untouched.
            toast(restResult.message)
        }
    }
}
