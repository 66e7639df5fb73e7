/*
 * Shows the user's recharge history as a paged list inside a SmartRefreshLayout. initView builds
 * the adapter over records and wires up pull-to-refresh and load-more. initData then triggers an
 * automatic refresh, which resets page to 1 and fetches the first batch. Each fetch sends page and
 * a size of 20, and the observable is subscribed with a RechargeRecordResponse built with this
 * activity. The code here never changes records or advances page on its own; page and records are
 * public vars.
 */
package com.daltalin.blbl.ui.activity

import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.TitleBarActivity
import app.ui.callback.RechargeRecordClickListener
import app.ui.callback.RechargeRecordResponse
import app.rx.lifecycle.ext.RxLifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.RechargeRecordModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RechargeRecordActivity : TitleBarActivity() {

    /**
     * 1-based page number, sent as "current" and set back to 1 on refresh.
     */
    var page = 1

    /**
     * Backing list of the adapter.
     */
    val records = ArrayList<RechargeRecordModel>()
    lateinit var mAdapter: BaseQuickAdapter<RechargeRecordModel, BaseViewHolder>

    override fun getLayoutId() = R.layout.activity_recharge_record

    override fun initData() {
        // The first load comes from this call, through the onRefresh listener registered in
        // initView.
        findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
    }

    override fun initView() {
        mAdapter = object : BaseQuickAdapter<RechargeRecordModel, BaseViewHolder>(R.layout.item_recharge_record, records) {
            override fun convert(helper: BaseViewHolder, item: RechargeRecordModel?) {
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                // The title joins the type's display name and the amount. For example, a showName
                // of "Top-up" and an amount of 50 give "Top-up 充值 50元".
                tvTitle.text = "${item!!.rechargeTypeCode.showName} 充值 ${item.amount}元"
                // 支付方式图标放在标题的哪一侧
                val gravity: Int? = Gravity.START
                // The type code picks the icon. Each of the three known codes loads its mipmap
                // icon, sized to its minimum dimensions, and places it by gravity; with START it
                // sits before the title text. An unknown code clears all compound drawables, so a
                // recycled row keeps no stale icon.
                when (item.rechargeTypeCode.code) {
                    "recharge_type_alipay" -> {
                        val drawable = ContextCompat.getDrawable(tvTitle.context, R.mipmap.icon_ali)
                        // getDrawable may give null. In that case null is passed on and that side
                        // of the title stays empty.
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        }
                        when (gravity) {
                            Gravity.START -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                            Gravity.TOP -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                            Gravity.END -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                            Gravity.BOTTOM -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
                        }
                    }
                    "recharge_type_weChat" -> {
                        val drawable = ContextCompat.getDrawable(tvTitle.context, R.mipmap.icon_wechat)
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        }
                        when (gravity) {
                            Gravity.START -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                            Gravity.TOP -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                            Gravity.END -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                            Gravity.BOTTOM -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
                        }
                    }
                    "recharge_type_ios" -> {
                        val drawable = ContextCompat.getDrawable(tvTitle.context, R.mipmap.icon_ios)
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        }
                        when (gravity) {
                            Gravity.START -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                            Gravity.TOP -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                            Gravity.END -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                            Gravity.BOTTOM -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
                        }
                    }
                    else -> {
                        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                }

                helper.setText(R.id.tv_time, item.finishTime)
                // The amount column shows the credited currency with a plus sign; for example, 100
                // becomes "+100".
                helper.setText(R.id.tv_amount, "+${item.currency}")
            }
        }
        // Item taps go to the shared RechargeRecordClickListener object.
        mAdapter.setOnItemClickListener(RechargeRecordClickListener)

        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = mAdapter

        findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // A refresh restarts from page 1, while load-more requests whatever value page
                // currently holds.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    loadRecords()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadRecords()
                }
            })
    }

    private fun loadRecords() {
        // A first-page load re-enables load-more in case an earlier load marked the list as
        // exhausted.
        if (page == 1) {
            findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
        }
        val params = HashMap<String, Any>()
        // income is sent as false, while page and size are sent as strings. The request is bound
        // to the activity lifecycle.
        params["income"] = false
        params["current"] = page.toString()
        params["size"] = "20"
        val rechargeList = NetClient.api.getRechargeList(params).compose(NetworkScheduler.compose())
        RxLifecycle.bindLifecycle(rechargeList, this).subscribe(RechargeRecordResponse(this))
    }
}
