/*
 * Handles the server's reply to a call request and, when it succeeds with code 200, starts an
 * outgoing audio or video call to the anchor through AVChatKit. The anchor's user id is used as
 * the account, and its display name comes from UserInfoHelper. Any other reply only shows its
 * message as a toast.
 */
package app.callorder

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.im.avchatkit.AVChatKit
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.other.toast
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 服务端校验通过后发起音频或视频通话
 */
class AvCallResponse(
        private val type: String,
        private val hostActivity: RxAppCompatActivity, private val anchorDetail: AnchorDetailModel, activity: Activity) : NetResponse<RestResult<*>>(activity) {
    override fun success(result: RestResult<*>) {
        if (result.isSuccess) {
            if (result.code == 200) {
                // Only "audio" and "video" start a call; any other type string does nothing and
                // shows no toast.
                if (type == "audio") {
                    AVChatKit.outgoingCall(hostActivity, anchorDetail.userId.toString(), UserInfoHelper.getUserDisplayName(anchorDetail.userId.toString()), AVChatType.AUDIO.value, 1)
                } else if (type == "video") {
                    AVChatKit.outgoingCall(hostActivity, anchorDetail.userId.toString(), UserInfoHelper.getUserDisplayName(anchorDetail.userId.toString()), AVChatType.VIDEO.value, 1)
                }
            } else {
                toast(result.message)
            }
        } else {
            toast(result.message)
        }
    }

    /**
     * Network failures are ignored, so the user sees no message from this class.
     */
    override fun failure(httpCode: Int, errorModel: ErrorModel) {
    }
}
