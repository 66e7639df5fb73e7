/*
 * Applies one page of bills to BillListFragment, writing into its billList, pageNum, isLoaded and
 * mAdapter. pageNum decides the mode: on page 1 the list is reset and the no-more-data flag is
 * cleared, while later pages append.
 */
package app.ui.misc

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.BillModel
import com.daltalin.blbl.other.toast
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class BillListResponse(
    private val fragment: BillListFragment
) : NetResponse<RestResult<BasePageModel<BillModel>>>() {
    /**
     * Stops both the refresh and the load-more animations, whichever of the two started the
     * request.
     */
    override fun end() {
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl)
            .finishRefresh()
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl)
            .finishLoadMore()
    }

    override fun success(data: RestResult<BasePageModel<BillModel>>) {
        if (data.isSuccess) {
            // The list is cleared before the records are checked, so a page-1 reply with no
            // records leaves it empty behind the empty view.
            if (fragment.pageNum == 1) {
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl)
                    .setNoMoreData(false)
                fragment.billList.clear()
            }
            // Null data and an empty record list are handled alike. A later page calls setNoMoreData(true),
            // while page 1 shows the "no bills" empty view instead.
            if (data.data?.records.isNullOrEmpty()) {
                if (fragment.pageNum != 1) {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl)
                        .setNoMoreData(true)
                } else {
                    val empty = View.inflate(fragment.context!!, R.layout.layout_empty, null)
                    empty.findViewById<TextView>(R.id.tv).text = "暂无账单"
                    fragment.mAdapter.setEmptyView(
                        empty
                    )
                }
            } else {
                fragment.billList.addAll(data.data!!.records)
                // isLoaded turns true only once records have arrived.
                fragment.isLoaded = true
            }
            fragment.mAdapter.notifyDataSetChanged()
            // pageNum advances after every successful reply, empty ones included. Page 1 with
            // records moves it to 2; an empty page 2 sets no more data and moves it to 3.
            fragment.pageNum++
        } else {
            // When isSuccess is false, only the message is shown, and the list and pageNum stay
            // unchanged.
            data.message.toast()
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {}
}
