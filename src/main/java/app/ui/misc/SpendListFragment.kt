/*
 * Paged list of spend bills, matching the income list except that requests ask for income=false.
 * Pull-to-refresh sets pageNum to 1 and loads, and load-more loads the current pageNum, both
 * through loadSpends. Each request sends the page as a string with a page size of 20, is bound to
 * the fragment's lifecycle, and is handled by BillPageResponse. lazyLoad triggers the refresh
 * layout, so the first page arrives through onRefresh.
 */
package app.ui.misc

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.BillModel
import com.daltalin.blbl.ui.fragment.SpendListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.core.BaseLazyFragment
import kotlinx.android.synthetic.main.layout_refresh_rv.*
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

/**
 * Spend record list Fragment
 * Displays all spend bill info
 */
class SpendListFragment : BaseLazyFragment() {

    /**
     * Load spend bill data
     */
    fun loadSpends() {
        // On page 1, the no-more-data flag is cleared so load-more is allowed again after a
        // refresh.
        if (pageNum == 1) {
            srl.setNoMoreData(false)
        }
        // Spend bill query param
        val param = HashMap<String, Any>()
        param["income"] = false
        param["current"] = pageNum.toString()
        param["size"] = "20"
        // bindToLifecycle drops the subscription when the fragment's lifecycle ends.
        NetClient.api.getBillList(param).compose(NetworkScheduler.compose()).bindToLifecycle(this)
            .subscribe(BillPageResponse(this))
    }

    // 适配器
    lateinit var mAdapter: BaseQuickAdapter<BillModel, BaseViewHolder>
    // 数据
    val items = ArrayList<BillModel>()

    override fun initViews() {
        // 设置适配器
        mAdapter = SpendListAdapter(this, R.layout.item_bill_spend, items)
        mAdapter.setOnItemClickListener(SpendItemClickListener)
        rv.adapter = mAdapter
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Set before loading so the refresh requests page 1.
                pageNum = 1
                loadSpends()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadSpends()
            }

        })
    }

    override fun lazyLoad() {
        // autoRefresh calls onRefresh, which makes the first lazy load a page-1 request.
        srl.autoRefresh()
    }

    override fun getLayoutId() = R.layout.layout_refresh_rv

    override fun initData() { }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
