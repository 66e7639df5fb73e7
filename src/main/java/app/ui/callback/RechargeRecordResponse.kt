/*
 * Fills RechargeRecordActivity's records from each paged response and drives the refresh layout
 * srl. A successful first page resets the no-more-data flag, and an empty later page sets it. An
 * empty first page shows layout_empty with the no-record message as the adapter's empty view. end
 * stops both the refresh and the load-more animation.
 */
package app.ui.callback

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.RechargeRecordModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.RechargeRecordActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Paging callback for recharge records. Page 1 replaces the list and later pages append to it. The
 * page counter only moves on success, so a failed page is asked for again.
 */
class RechargeRecordResponse(private val activity: RechargeRecordActivity) :
    NetResponse<RestResult<BasePageModel<RechargeRecordModel>>>() {

    override fun success(result: RestResult<BasePageModel<RechargeRecordModel>>) {
        if (result.isSuccess) {
            // Example: page 1 returns 10 rows, so records is cleared and then holds 10, and page
            // becomes 2. Page 2 then returns 10 more, giving 20 rows, and page becomes 3.
            if (activity.page == 1) {
                activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                activity.records.clear()
            }
            val list = result.data?.records
            if (list.isNullOrEmpty()) {
                // An empty page after the first marks the end, so the layout stops offering
                // load-more.
                if (activity.page != 1) {
                    activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                } else {
                    val msg = activity.getString(R.string.no_recharge_record)
                    val emptyView = View.inflate(activity, R.layout.layout_empty, null)
                    val tvEmpty = emptyView.findViewById<View>(R.id.tv) as TextView
                    tvEmpty.setText(msg)
                    activity.mAdapter.setEmptyView(emptyView)
                }
            } else {
                activity.records.addAll(list)
            }
            activity.mAdapter.notifyDataSetChanged()
            activity.page++
        } else {
            toast(result.message)
        }
    }

    /**
     * Both animations are finished because this callback serves page 1 and later pages alike.
     */
    override fun end() {
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
    }

    override fun failure(code: Int, errorModel: ErrorModel) {}
}
