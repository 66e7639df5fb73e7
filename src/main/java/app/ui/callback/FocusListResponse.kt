/*
 * Handles one page of the followed-users list for FocusListActivity. It uses activity.page both to
 * choose between reset and append and as the next page to request, and it increments page after
 * every successful response. A successful response on page 1 clears users and resets the no-more
 * flag. An empty page 1 sets an empty view, while an empty later page marks srl as having no more
 * data. end() stops both the refresh and load-more indicators.
 */
package app.ui.callback

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.FocusUserModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.FocusListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class FocusListResponse(val activity: FocusListActivity) : NetResponse<RestResult<BasePageModel<FocusUserModel>>>() {

    /**
     * Runs finishRefresh() and then finishLoadMore() on srl.
     */
    override fun end() {
        // Both calls are made because the same response serves pull-to-refresh and load-more.
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
    }

    /**
     * Failures change nothing; the end() indicators are the only feedback.
     */
    override fun failure(code: Int, errorModel: ErrorModel) {}

    override fun success(data: RestResult<BasePageModel<FocusUserModel>>) {
        val result = data
        if (result.isSuccess) {
            // Page 1 means a fresh load, so the old rows are dropped and load-more is re-enabled
            // before any new records are added.
            if (activity.page == 1) {
                activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                activity.users.clear()
            }

            // A null data and an empty records list both count as an empty page.
            val page = result.data as BasePageModel<FocusUserModel>?

            if (page?.records == null || page.records.isEmpty()) {
                // 第一页没有关注项，显示空项
                if (activity.page == 1) {
                    // 设置emptyview
                    val emptyView = View.inflate(activity, R.layout.layout_focus_empty, null)
                    // The empty view uses a fixed literal text rather than a string resource.
                    emptyView.findViewById<TextView>(R.id.tv).text = "快去关注你喜欢的伴聊吧~"
                    activity.mAdapter.setEmptyView(emptyView)
                } else {  // 没有更多页
                    // On later pages an empty result calls setNoMoreData(true) on srl instead of setting an
                    // empty view.
                    activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                }

            } else {
                // data is non-null here because the null and empty cases were handled above.
                activity.users.addAll(result.data!!.records)
            }

            activity.mAdapter.notifyDataSetChanged()
            // page advances even when a page came back empty. For example, an empty page 3 sets
            // no-more-data and leaves page at 4.
            activity.page++
        } else {
            toast(result.message)
        }
    }
}
