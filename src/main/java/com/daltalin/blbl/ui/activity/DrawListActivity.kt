/*
 * Shows the withdrawal history as a paged list with pull-to-refresh and load-more. After initView
 * wires the adapter and the refresh listener, initData's autoRefresh triggers onRefresh, which
 * resets page to 1 and calls loadEx. loadEx asks getDrawcashRecordList for 20 records of the
 * current page and binds the call to this activity's lifecycle. It passes the result to
 * DrawListResponse, which receives this activity and so can reach its public items, adapter and
 * page.
 */
package com.daltalin.blbl.ui.activity

import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.DrawcashRecordModel
import com.daltalin.blbl.other.judgeNull
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.ui.callback.DrawcashItemClickListener
import app.ui.callback.DrawListResponse
import app.core.TitleBarActivity
import app.rx.lifecycle.ext.RxLifecycle
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 提款记录
 */
class DrawListActivity : TitleBarActivity() {

    val items = ArrayList<DrawcashRecordModel>()
    lateinit var adapter: BaseQuickAdapter<DrawcashRecordModel, BaseViewHolder>
    /**
     * One-based page sent as "current"; the only change to it in this class is onRefresh setting
     * it to 1.
     */
    var page = 1

    override fun getLayoutId(): Int =
        R.layout.activity_with_recycler


    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
    }

    override fun initView() {
        adapter = object : BaseQuickAdapter<DrawcashRecordModel, BaseViewHolder>(R.layout.list_item_draw, items) {

            override fun convert(helper: BaseViewHolder, item: DrawcashRecordModel) {
                helper.setText(R.id.tv_currency_name, item.currency.toString())
                    .setText(R.id.tv_cash, item.amount.toString())
                    .setText(R.id.tv_apply_time, item.createTime)
                    .setText(R.id.tv_fail_reason, item.remarks.judgeNull("--"))
                val tvState = helper.getView<TextView>(R.id.tv_state)
                // The raw state string is displayed as it is, and the color is chosen below.
                tvState.setText(item.state)
                // The state text is matched exactly. Only the second listed state shows
                // handleTime, and every other state, including unknown ones, shows "--" as the
                // deal time.
                when (item.state) {
                    "申请中" -> {
                        tvState.setTextColor(Color.parseColor("#FF638CF5"))
                        helper.setText(R.id.tv_deal_time, "--")
                    }

                    "已打款" -> {
                        tvState.setTextColor(Color.parseColor("#FF35B12F"))
                        helper.setText(R.id.tv_deal_time, item.handleTime)
                    }

                    "已拒绝" -> {
                        tvState.setTextColor(Color.parseColor("#FF999999"))
                        helper.setText(R.id.tv_deal_time, "--")
                    }

                    else -> {
                        // Unknown states get the same color and deal time text as rejected ones.
                        tvState.setTextColor(Color.parseColor("#FF999999"))
                        helper.setText(R.id.tv_deal_time, "--")
                    }
                }
            }
        }
        // Assigned as a single shared instance, not built with this activity like the response
        // handler.
        adapter.onItemClickListener = DrawcashItemClickListener
        val rv = findViewById<RecyclerView>((R.id.rv))
        rv.adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadEx()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadEx()
            }
        })
    }

    private fun loadEx() {
        // Resetting the no-more-data flag on page 1 lets load-more fire again after a refresh.
        if (page == 1) {
            findViewById<SmartRefreshLayout>((R.id.srl)).setNoMoreData(false)
        }
        val params = HashMap<String, Any?>()
        params.put("current", page.toString())
        // Page size is fixed at 20 and sent as a string, like current.
        params.put("size", "20")
        val call = NetClient.api.getDrawcashRecordList(params).compose(NetworkScheduler.compose())
        RxLifecycle.bindLifecycle(call, this).subscribe(DrawListResponse(this))
    }

}
