/*
 * Pays for a newly created recharge order. The order model is kept in page.pendingRecharge, and
 * then the pay type picks the route. Alipay runs AlipayPayTask on a new thread, with
 * RechargeResultCallback for the result. Every other type builds a WeChat PayReq from the order
 * fields and sends it through the WeChat SDK.
 */
package app.ui.callback

import android.app.Activity
import app.callorder.AlipayPayTask
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.RechargeModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.RechargeActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * RechargeActivity: the created recharge order is paid with the chosen pay type. Alipay reports
 * through RechargeResultCallback; WeChat through the "wx_pay" event, which reads pendingRecharge.
 */
class RechargePayCallback(private val page: RechargeActivity, context: Activity?) :
    NetResponse<RestResult<RechargeModel>>(context) {
    override fun success(result: RestResult<RechargeModel>) {
        val model = result.data
        // A refused order or one without data stops here with the server message, so no payment
        // starts.
        if (!result.isSuccess || model == null) {
            toast(result.message)
            return
        }
        // This is stored before either payment starts, so the later WeChat result can find the
        // order.
        page.pendingRecharge = model
        // Only this exact string selects Alipay. Any other value falls through to WeChat.
        if (page.payType == "recharge_type_alipay") {
            Thread(AlipayPayTask(page, model.orderInfo, RechargeResultCallback(page, model))).start()
        } else {
            // Each PayReq field is copied unchanged from the server's order. None is computed
            // here.
            val req = PayReq()
            req.appId = model.appId
            req.partnerId = model.partnerId
            req.prepayId = model.prepayId
            req.packageValue = model.packageValue
            req.nonceStr = model.nonceStr
            req.timeStamp = model.timeStamp
            req.sign = model.sign
            val api = WXAPIFactory.createWXAPI(page, "WECHAT_APP_ID")
            // The app is registered with the same id that created the API, before the request is
            // sent.
            api.registerApp("WECHAT_APP_ID")
            api.sendReq(req)
        }
    }

    /**
     * Order-creation failures end silently.
     */
    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
