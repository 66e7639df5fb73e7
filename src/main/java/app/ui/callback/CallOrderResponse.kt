/*
 * Fills UserOrderActivity with a call order. The model is stored in the activity's callOrder
 * field, then the avatar, nickname, call duration and amount are written to their views. A failed
 * result only shows the server message, and failure() does nothing, so the views keep their old
 * content.
 */
package app.ui.callback

import android.app.Activity
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.CallOrderModel
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.UserOrderActivity
import com.daltalin.blbl.utils.DateUtil
import de.hdodenhof.circleimageview.CircleImageView

class CallOrderResponse(private val activity: UserOrderActivity, context: Activity?) :
    NetResponse<RestResult<CallOrderModel>>(context) {
    override fun success(result: RestResult<CallOrderModel>) {
        if (result.isSuccess && result.data != null) {
            val orderModel = result.data!!
            activity.callOrder = orderModel
            activity.findViewById<CircleImageView>(R.id.iv_avatar)
                .loadAvatar(orderModel.avatar)
            activity.findViewById<TextView>(R.id.tv_username).text =
                orderModel.nickName
            activity.findViewById<TextView>(R.id.tv_duration).text =
                DateUtil.get000Time(orderModel.talkTime * 1000L)
            activity.findViewById<TextView>(R.id.tv_currency).text = orderModel.amount.toString()
        } else toast(result.message)
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
