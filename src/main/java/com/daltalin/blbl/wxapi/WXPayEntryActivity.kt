/*
 * Receives payment results from the WeChat SDK. The activity creates an IWXAPI and hands each
 * launching intent to handleIntent, which calls back onReq or onResp. A payment response is posted
 * on the default EventBus as a "wx_pay" MessageEvent carrying the error code, and the activity
 * then closes.
 */
package com.daltalin.blbl.wxapi

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import com.daltalin.blbl.other.MessageEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 类功能描述：微信支付回调
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    lateinit var api : IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // api must be set here before onNewIntent uses it, or the lateinit access throws.
        api  = WXAPIFactory.createWXAPI(this,"WECHAT_APP_ID")
        api.handleIntent(intent,this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent rather than the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //回传我们通过wxapi.WXPayEntryActivity 传来的错误码
            EventBus.getDefault().post(MessageEvent("wx_pay",resp.errCode))
            // Only payment responses finish the activity; any other response leaves it open.
            finish()
        }
    }
}
