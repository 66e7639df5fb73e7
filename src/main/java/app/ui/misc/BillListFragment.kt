/*
 * Paged list of income bills. Pull-to-refresh sets pageNum back to 1 and reloads, and load-more
 * requests the current pageNum, both through loadBills. Every request asks for income=true, sends
 * the page number as a string and a page size of 20, and is bound to the fragment's lifecycle.
 * BillListResponse handles the reply. lazyLoad starts the first load by triggering the refresh
 * layout, so the first page always goes through onRefresh.
 */
package app.ui.misc

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.BillModel
import com.daltalin.blbl.ui.fragment.IncomeListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.core.BaseLazyFragment
import kotlinx.android.synthetic.main.layout_refresh_rv.*
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

/**
 * Bill list Fragment (income)
 * Displays income bill list
 */
class BillListFragment : BaseLazyFragment() {

    /**
     * Load bill data
     */
    fun loadBills() {
        // Clears the no-more-data state on page 1, so load-more works again after an earlier load
        // reached the end.
        if (pageNum == 1) {
            srl.setNoMoreData(false)
        }
        // Bill query param
        val param = HashMap<String, Any>()
        param["income"] = true
        param["current"] = pageNum.toString()
        param["size"] = "20"

        val call = NetClient.api.getBillList(param).compose(NetworkScheduler.compose())
        // bindToLifecycle disposes the request when the fragment's lifecycle ends, so a late reply
        // is not handled.
        call.bindToLifecycle(this)
            .subscribe(BillListResponse(this))
    }

    // Adapter
    lateinit var mAdapter: BaseQuickAdapter<BillModel, BaseViewHolder>
    // Data list
    val billList = ArrayList<BillModel>()

    override fun initViews() {
        // Bind adapter
        mAdapter = IncomeListAdapter(this, R.layout.item_bill, billList)
        mAdapter.setOnItemClickListener(BillItemClickListener)
        rv.adapter = mAdapter
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting before loading makes the request fetch page 1.
                pageNum = 1
                loadBills()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadBills()
            }

        })
    }

    override fun lazyLoad() {
        // autoRefresh fires onRefresh, so the first lazy load is a page-1 refresh.
        srl.autoRefresh()
    }

    override fun getLayoutId() = R.layout.layout_refresh_rv

    override fun initData() { }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
