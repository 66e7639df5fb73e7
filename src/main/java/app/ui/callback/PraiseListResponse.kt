/*
 * Applies one page of the praise-user list to PraiseListActivity and ends the refresh indicators.
 * On success, page 1 first clears the list and turns load-more back on. An empty page then shows
 * an empty view on page 1, or marks no more data on a later page; a non-empty page appends its
 * records. An unsuccessful result only shows its message.
 */
package app.ui.callback

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.PraiseUserModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.PraiseListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class PraiseListResponse(private val activity: PraiseListActivity) : NetResponse<Any>() {

    override fun success(incoming: Any) {
        val result = incoming as RestResult<*>
        if (result.isSuccess) {
            if (activity.page == 1) {
                activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                activity.praiseUsers.clear()
            }
            val page = result.data as BasePageModel<PraiseUserModel>?
            if (page?.records.isNullOrEmpty()) {
                if (activity.page != 1) {
                    activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                } else {
                    activity.mAdapter.setEmptyView(View.inflate(activity, R.layout.layout_empty_common, null).also {
                        it.findViewById<TextView>(R.id.tv).text = "暂无点赞"
                    })
                }
            } else {
                activity.praiseUsers.addAll((result.data!! as BasePageModel<PraiseUserModel>).records)
            }
            // The redraw and the page counter run for empty and non-empty pages alike.
            activity.mAdapter.notifyDataSetChanged()
            // The counter moves on even after an empty page, so the next request asks for the page
            // after it.
            activity.page++
        } else {
            toast(result.message)
        }
    }

    /**
     * Network failures are ignored; the list stays as it was.
     */
    override fun failure(error: Int, errorModel: ErrorModel) {}

    /**
     * Stops both the refresh and the load-more indicators, since either gesture may have started
     * the request.
     */
    override fun end() {
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
    }
}
