/*
 * Handles payment responses with a toast for success, failure, cancel or any other code, and
 * passes every other response type to WXCallbackActivity.
 */
package com.daltalin.blbl.wxapi

import com.daltalin.blbl.other.toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> toast("支付成功！")
                BaseResp.ErrCode.ERR_COMM -> toast("支付失败！")
                BaseResp.ErrCode.ERR_USER_CANCEL -> toast("支付取消！")
                else -> toast("支付出错！")
            }
        }else{
            super.onResp(resp)
        }
    }
}
