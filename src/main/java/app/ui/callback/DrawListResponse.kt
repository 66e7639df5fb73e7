/*
 * Applies one page of withdrawal records from the network to DrawListActivity's shared items list,
 * adapter and refresh layout. A successful page 1 first re-enables paging and clears the list. An
 * empty page then either marks the end of paging or, on page 1, shows an empty view. After every
 * successful reply the activity's page counter advances, so the next request asks for the
 * following page. end stops both the refresh and load-more animations.
 */
package app.ui.callback

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.DrawcashRecordModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.DrawListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class DrawListResponse(val activity: DrawListActivity) : NetResponse<RestResult<BasePageModel<DrawcashRecordModel>>>() {

    override fun success(data: RestResult<BasePageModel<DrawcashRecordModel>>) {
        if (data.isSuccess) {
            // Page 1 is a fresh load, so old rows are dropped and the no-more-data flag from an
            // earlier end of list is reset.
            if (activity.page == 1) {
                activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                activity.items!!.clear()
            }
            val model = data.data as BasePageModel<DrawcashRecordModel>?
            if (model?.records == null || model.records!!.isEmpty()) {
                // E.g. page 3 returns no records, so load-more is switched off, while page 1 with
                // no records shows the empty view instead.
                if (activity.page != 1) {
                    activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                } else {
                    // show an empty view on the first page
                    val adapter = activity.adapter
                    val emptyView = View.inflate(activity, R.layout.layout_empty_common, null)
                    emptyView.findViewById<TextView>(R.id.tv).text = "暂无提现记录"
                    adapter.setEmptyView(emptyView)
                }
            } else {
                activity.items!!.addAll((data.data!! as BasePageModel<DrawcashRecordModel>).records!!)
            }
            activity.adapter.notifyDataSetChanged()
            // The counter also rises after an empty page, e.g. an empty first load still moves
            // page from 1 to 2.
            activity.page++
        } else {
            toast(data.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {}

    override fun end() {
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
    }
}
