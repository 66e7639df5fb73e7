/*
 * Handles one page of the paged fans list for FansListActivity. The activity's page field drives
 * the flow: page 1 resets the list and the no-more-data flag, later pages append records. Each
 * successful reply advances page by one, so the next call fetches the following page. end stops
 * both refresh and load-more indicators on the srl layout.
 */
package app.ui.callback

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.FansUserModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.FansListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class FansListCallback(private val activity: FansListActivity) :
    NetResponse<RestResult<BasePageModel<FansUserModel>>>() {

    override fun end() {
        // Both indicators are stopped, so the same callback serves pull-to-refresh and load-more.
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
    }

    override fun success(data: RestResult<BasePageModel<FansUserModel>>) {
        val restResult = data
        if (restResult.isSuccess) {
            // Page 1 is a fresh load, so old rows are dropped and load-more is enabled again.
            if (activity.page == 1) {
                activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                activity.items.clear()
            }
            val pageList = restResult.data
            val records = pageList?.records
            // An empty page after the first means the list is exhausted; an empty first page shows
            // the empty view instead.
            if (records.isNullOrEmpty()) {
                if (activity.page != 1) {
                    activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                } else {
                    val emptyView = View.inflate(activity, R.layout.layout_empty, null)
                    emptyView.findViewById<TextView>(R.id.tv).text = "暂无粉丝"
                    activity.adapter.setEmptyView(emptyView)
                }
            } else {
                activity.items.addAll(pageList!!.records)
            }
            activity.adapter.notifyDataSetChanged()
            // Page advances even after an empty reply; for example, after page 1 loads the next
            // request asks for page 2.
            activity.page++
        } else {
            restResult.message.toast()
        }
    }

    override fun failure(code: Int, model: ErrorModel) {
    }

}
