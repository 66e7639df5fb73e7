/*
 * Handles the reply to the end-call request from CallEventListener. On success, if the call had
 * connected, it opens the order page, using roomId when isCaller is true and orderNo otherwise. It
 * then clears the call ids in CallOrderManager. A reply that is not a success shows the server
 * message instead.
 */
package app.callorder

import com.blankj.utilcode.util.ActivityUtils
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.other.toast

/**
 * 结束通话
 */
class EndCallCallback(private val isCaller: Boolean, private val isConnected: Boolean) :
    NetResponse<RestResult<*>>() {

    override fun success(data: RestResult<*>) {
        val restResult = data as RestResult<String>
        if (restResult.isSuccess) {
            // CallEventListener passes its anchor flag as isCaller.
            if (isCaller && isConnected) {//主播端，并且已经连接通话

                // The third argument is true for the roomId page and false for the orderNo page
                // below. If the call never connected, no page opens.
                ActivityBuilder.startOrderActivity(
                    ActivityUtils.getTopActivity(), CallOrderManager.roomId, true
                )
            } else if (!isCaller && isConnected) {//用户端，并且已经连接通话

                ActivityBuilder.startOrderActivity(
                    ActivityUtils.getTopActivity(), CallOrderManager.orderNo,
                    false
                )
            }
            // The ids were already passed by value above, so clearing them here does not change
            // the page being opened.
            CallOrderManager.roomId = ""
            CallOrderManager.orderNo = ""
            CallOrderManager.chatChannelId = ""
        } else {
            restResult.message.toast()
        }
    }

    /**
     * After a network failure, roomId, orderNo and chatChannelId all stay set.
     */
    override fun failure(errorType: Int, errorModel: ErrorModel) {

    }
}
