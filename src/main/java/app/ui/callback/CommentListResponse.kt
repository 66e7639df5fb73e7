/*
 * Applies each paged comment-list response to CommentListActivity, writing into its items,
 * adapter, page counter and SmartRefreshLayout. The activity's page field drives the flow. Page 1
 * resets the list and the no-more-data flag. Every successful response then advances page, so the
 * next request asks for the following page. end stops both the refresh and the load-more
 * animations. A non-success result only shows its message as a toast, and failure does nothing.
 */
package app.ui.callback

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.CommentUserModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.CommentListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

internal class CommentListResponse(private val activity: CommentListActivity) :
    NetResponse<RestResult<BasePageModel<CommentUserModel>>>() {

    override fun end() {
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
    }

    override fun success(restResult: RestResult<BasePageModel<CommentUserModel>>) {
        if (restResult.isSuccess) {
            // Old items are dropped only on the first page, so a pull-to-refresh replaces the list
            // while loading more appends to it.
            if (activity.page == 1) {
                activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                activity.items.clear()
            }
            val data = restResult.data
            // An empty page has two meanings. On page 1 the empty view is shown; on later pages
            // setNoMoreData(true) is called instead.
            if (data == null || data.records == null || data.records!!.isEmpty()) {
                if (activity.page != 1) {
                    activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                } else {
                    val adapter = activity.adapter
                    // empty-state layout
                    val emptyView = View.inflate(activity, R.layout.layout_empty_common, null)
                    val tvEmpty = emptyView.findViewById<TextView>(R.id.tv)
                    tvEmpty.text = "暂无评论"
                    adapter.setEmptyView(emptyView)
                }
            } else {
                activity.items.addAll(data.records!!)
            }
            activity.adapter.notifyDataSetChanged()
            // page advances even after an empty result. For example, an empty page 3 sets
            // no-more-data and leaves page at 4. A non-success result leaves page unchanged.
            activity.page++
        } else {
            toast(restResult.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
        // no-op
    }
}
