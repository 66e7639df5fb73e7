/*
 * Fills AtListActivity's paged list of users who mentioned the current user, using the activity's
 * currentPage, users and mAdapter as shared state. A first-page result clears the list and clears
 * the no-more-data flag. An empty later page sets that flag. The page counter moves on after every
 * successful response. end() stops both the refresh and the load-more animation of srl.
 */
package app.ui.callback

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.AtUserModel
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.AtListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class AtUserListResponse(private val activity: AtListActivity) :
    NetResponse<RestResult<BasePageModel<AtUserModel>>>() {

    override fun end() {
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
    }

    override fun success(result: RestResult<BasePageModel<AtUserModel>>) {
        if (result.isSuccess) {
            // Page 1 means a refresh, so old rows are dropped and any earlier no-more-data state
            // is lifted.
            if (activity.currentPage == 1) {
                activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                activity.users.clear()
            }
            if (result.data?.records.isNullOrEmpty()) {
                if (activity.currentPage != 1) {
                    activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                } else {
                    // empty-state layout with a hint text
                    val view = View.inflate(activity, R.layout.layout_empty_common, null)
                    val tv = view.findViewById<TextView>(R.id.tv)
                    tv.text = "暂无@你的人"
                    activity.mAdapter.setEmptyView(view)
                }
            } else {
                activity.users.addAll(result.data!!.records)
            }
            activity.mAdapter.notifyDataSetChanged()
            // The counter advances even when a page came back empty: after page 3 returns nothing,
            // currentPage becomes 4.
            activity.currentPage++
        } else toast(result.message)
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }

}
