/*
 * Handles an order-balance reply. Specific result codes either close the call screen or play a
 * low-balance ring, and any successful reply updates the user's stored balance.
 */
package app.callorder

import com.blankj.utilcode.util.ActivityUtils
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.im.avchatkit.controll.AVChatSoundPlayer
import com.daltalin.blbl.model.OrderResultModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.CallActivity

/**
 * 订单余额回调
 */
class OrderBalanceCallback : NetResponse<RestResult<OrderResultModel>>() {

    override fun success(data: RestResult<OrderResultModel>) {
        val restResult = data as RestResult<OrderResultModel?>
        // Code 70000 toasts the message and finishes CallActivity. Code 80003 plays the
        // BALANCE_NOT_ENOUGH ring and toasts, but leaves the call screen open.
        if (restResult.code == 70000) {
            restResult.message.toast()
            ActivityUtils.finishActivity(CallActivity::class.java)
        } else if (restResult.code == 80003) {
            AVChatSoundPlayer.instance()
                .play(AVChatSoundPlayer.RingerTypeEnum.BALANCE_NOT_ENOUGH)
            restResult.message.toast()
        }
        // This check is independent of the codes above. When data is null, the user's balance is
        // set to null.
        if (restResult.isSuccess) {
            App.user?.balanceCurrency = restResult.data?.balanceCurrency
        }
    }

    override fun failure(errorType: Int, errorModel: ErrorModel) {
    }
}
