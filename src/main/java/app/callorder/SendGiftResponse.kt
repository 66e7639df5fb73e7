/*
 * Handles the reply to sending a gift. On success it sets the combo count, fills in the sender's
 * name and avatar, updates the user's balance, posts a send_gift event and reports (true, true).
 * Otherwise it toasts and reports (false, false).
 */
package app.callorder

import android.app.Activity
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.GiftModel
import com.daltalin.blbl.model.OrderResultModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.toast
import org.greenrobot.eventbus.EventBus
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

class SendGiftResponse(val gift: GiftModel, val callback: ((Boolean, Boolean) -> Unit), hostActivity: RxAppCompatActivity, activity: Activity?) : NetResponse<RestResult<OrderResultModel>>(activity) {
    override fun failure(httpCode: Int, errorModel: ErrorModel) {
        callback.invoke(false, false)
    }

    override fun success(result: RestResult<OrderResultModel>) {
        if (result.isSuccess) {
            // 5秒内再次送出同一礼物记为连击
            if (GiftHolder.lastGift != null) {
                // Example: if lastGift has the same id and was sent 3000 ms ago, this gift's own
                // combo goes from 2 to 3; a gap of 5000 ms or more, or another id, resets it to 1.
                if (System.currentTimeMillis() - GiftHolder.lastGift!!.sendTime < 5000 && GiftHolder.lastGift!!.id == gift.id) {
                    gift.combo += 1
                } else {
                    gift.combo = 1
                }
            } else {
                gift.combo = 1
            }
            gift.number = 1
            gift.userName = App.user?.nickName ?: ""
            gift.avatar = App.user?.avatar ?: ""
            val event = MessageEvent("send_gift", gift)
            if (result.data != null) {
                App.user?.balanceCurrency = (result.data as OrderResultModel).balanceCurrency
            }
            EventBus.getDefault().post(event)
            callback(true, true)
            toast(result.message)
            // Recording this gift and its send time after posting lets the next send within 5000
            // ms count as a combo.
            GiftHolder.lastGift = gift
            gift.sendTime = System.currentTimeMillis()
        } else {
            toast(result.message)
            callback.invoke(false, false)
        }
    }
}
