/*
 * Fetches one call order's detail using the intent's "id" extra, hands the response to a
 * CallOrderCallback, and exposes showCallInfo to fill the duration and amount views; the confirm
 * button just closes the screen.
 */
package com.daltalin.blbl.ui.activity

import app.core.TitleBarActivity
import app.ui.callback.CallOrderCallback
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.CallOrderModel
import com.daltalin.blbl.utils.DateUtil
import app.rx.lifecycle.ext.RxLifecycle
import kotlinx.android.synthetic.main.activity_anchor_order.*

class AnchorOrderActivity : TitleBarActivity() {

    private var orderId: String = ""

    override fun initData() {
        // Without the extra, the query still goes out, with an empty id.
        orderId = intent.getStringExtra("id") ?: ""
        RxLifecycle.bindLifecycle(NetClient.api.queryCallDetail(orderId).compose(NetworkScheduler.compose()), this)
            .subscribe(CallOrderCallback(this, this))
    }

    override fun initView() {
        layout_confirm.setOnClickListener { finish() }
    }

    override fun getLayoutId() = R.layout.activity_anchor_order

    companion object {

        fun showCallInfo(activity: AnchorOrderActivity, detail: CallOrderModel) = activity.run {
            // 1000L makes the product a Long, so talkTime 90 becomes 90000 without Int overflow.
            tv_duration.text = DateUtil.get000Time(detail.talkTime * 1000L)
            tv_currency.text = detail.amount.toString()
        }
    }
}
