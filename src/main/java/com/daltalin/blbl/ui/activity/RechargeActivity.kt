/*
 * Runs the recharge screen: an amount list filled from the "android_recharge_type" dictionary, a
 * single choice kept in the items' checked flags and mirrored in selectedDict, and an
 * Alipay/WeChat toggle kept in payType. Loading the dictionary and handling the confirm button go
 * to DictListCallback and RechargeClickListener, both built with this activity. pendingRecharge,
 * payType and selectedDict are public vars, open to code outside the class. A WeChat payment
 * result arrives as a "wx_pay" MessageEvent on the EventBus. Code 0 queries the server for
 * pendingRecharge's order, and a successful query refreshes the user info, sets RESULT_OK and
 * finishes.
 */
package com.daltalin.blbl.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callorder.DictRepository
import app.callorder.UserManager
import app.core.BaseActivity
import app.ui.callback.DictListCallback
import app.ui.callback.RechargeClickListener
import app.rx.lifecycle.ext.RxLifecycle
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.DictModel
import com.daltalin.blbl.model.RechargeModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RechargeActivity : BaseActivity() {

    /**
     * The order whose WeChat payment is awaited. The "wx_pay" success branch reads it with !!, so
     * it has to be set before such an event arrives.
     */
    var pendingRecharge: RechargeModel? = null

    // 当前选中的支付方式
    var payType: String = "recharge_type_alipay"

    /**
     * Backing list of the adapter. The adapter reads it directly, so changes appear only after a
     * notify call.
     */
    val rechargeTypes = ArrayList<DictModel>()
    lateinit var mAdapter: BaseQuickAdapter<DictModel, BaseViewHolder>
    /**
     * Holds the entry that is checked after the last item tap. In this class, only the item click
     * listener assigns it.
     */
    var selectedDict: DictModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<FrameLayout>(R.id.layout_top))
        // Registers for MessageEvent delivery and is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        mAdapter = object : BaseQuickAdapter<DictModel, BaseViewHolder>(R.layout.item_recharge, rechargeTypes) {
            override fun convert(helper: BaseViewHolder, item: DictModel?) {
                helper.setText(R.id.tv, item!!.showName)
                helper.setText(R.id.tv_value, "¥" + item.value)
                val tv = helper.getView<TextView>(R.id.tv)
                val value = helper.getView<TextView>(R.id.tv_value)
                val bg = helper.getView<View>(R.id.layout_parent)
                // A checked item gets primary-coloured text and the primary stroke background.
                // Every other item gets gray/black text and the light gray background, so each
                // bind fully resets a recycled row.
                if (item.checked) {
                    tv.setTextColor(getResColor(com.daltalin.blbl.R.color.colorPrimary))
                    value.setTextColor(getResColor(com.daltalin.blbl.R.color.colorPrimary))
                    bg.setBackgroundResource(R.drawable.bg_199a88ff_corner_6_stroke_1_primary)
                } else {
                    tv.setTextColor(getResColor(R.color.gray1))
                    value.setTextColor(getResColor(R.color.black1))
                    bg.setBackgroundResource(R.drawable.bg_f7f7f7_corner_6_stroke_1_f1f1f1)
                }
                // setGone shows the iv marker only on the checked item and hides it on all the
                // others.
                helper.setGone(R.id.iv, item.checked)
            }
        }
        // Keeps exactly one item checked: clear all, check the tapped one, redraw, then scan for
        // the checked entry. For example, tapping position 2 in a list of four leaves only index 2
        // checked, with selectedDict pointing at it.
        mAdapter.setOnItemClickListener { _, _, position ->
            for (element in rechargeTypes) {
                element.checked = false
            }
            rechargeTypes[position].checked = true
            mAdapter.notifyDataSetChanged()
            for (element in rechargeTypes) {
                if (element.checked) {
                    selectedDict = element
                }
            }
        }

        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = mAdapter
        mAdapter.bindToRecyclerView(rv)

        findViewById<TextView>(R.id.tv_balance).text = UserManager.getCachedUserInfo()?.balanceCurrency.toString()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.layout_recharge_record).setOnLoginClickDelay {
            startActivity(Intent(this, RechargeRecordActivity::class.java))
        }
        // The two checked views act as a radio pair. Each tap checks one, unchecks the other and
        // sets payType to the matching code string; payType starts as the Alipay code.
        findViewById<CheckedTextView>(R.id.ctv_ali).setOnClickListener {
            findViewById<CheckedTextView>(R.id.ctv_ali).isChecked = true
            findViewById<CheckedTextView>(R.id.ctv_wechat).isChecked = false
            payType = "recharge_type_alipay"
        }
        findViewById<CheckedTextView>(R.id.ctv_wechat).setOnClickListener {
            findViewById<CheckedTextView>(R.id.ctv_ali).isChecked = false
            findViewById<CheckedTextView>(R.id.ctv_wechat).isChecked = true
            payType = "recharge_type_weChat"
        }
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(RechargeClickListener(this))

        // Loads the recharge amounts by dictionary key and hands the result to DictListCallback.
        DictRepository.loadDict("android_recharge_type", DictListCallback(this))
    }

    override fun statusBarTextBlack(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Only "wx_pay" events are handled; other types are ignored. The data is parsed as an
        // integer result code: 0 is success, -1 failure, -2 cancelled, and any other value shows
        // the error toast.
        when (event.type) {
            "wx_pay" -> {
                when (val code = event.data.toString().toInt()) {
                    0 -> {
                        // Even after success is reported by the payment callback, the order is
                        // still checked with the server before the page closes.
                        queryRechargeResult(pendingRecharge!!)
                        toast("支付成功！")
                    }
                    -1 -> {
                        toast("支付失败！")
                    }
                    -2 -> {
                        toast("支付取消！")
                    }
                    else -> {
                        toast("支付出错！")
                    }
                }
            }
        }
    }

    /**
     * 查询订单的充值结果。
     */
    fun queryRechargeResult(rechargeModel: RechargeModel) {
        // Sends the order number to the query endpoint. The request is bound to this activity's
        // lifecycle through RxLifecycle.
        val code = rechargeModel.orderNo
        val api = NetClient.api.queryRechargeResult(code)
            .compose(NetworkScheduler.compose())
        RxLifecycle.bindLifecycle(api, this)
            .subscribe(object : NetResponse<RestResult<*>>(this) {
                override fun success(data: RestResult<*>) {
                    // A response with isSuccess closes the page through onRechargeSuccess. Any
                    // other result only shows the failure toast and keeps the page open.
                    if (data.isSuccess) {
                        onRechargeSuccess()
                    } else {
                        toastRechargeFailed()
                    }
                }

                // This override does nothing with request errors.
                override fun failure(code: Int, errorModel: ErrorModel) = Unit
            })
    }

    /**
     * 充值成功：刷新用户信息并关闭页面。
     */
    private fun onRechargeSuccess() {
        toast(R.string.recharge_success)
        // Passes an empty callback, so nothing here uses the refreshed user info.
        UserManager.fetchUserInfo { }
        // RESULT_OK tells a caller that started this screen for a result that the recharge went
        // through.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun toastRechargeFailed() {
        toast(R.string.recharge_failed)
    }
}
