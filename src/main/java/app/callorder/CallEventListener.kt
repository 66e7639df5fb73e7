/*
 * Reacts to the call events that AVChatKit reports through its custom listener, and turns each one
 * into order, presence or end-of-call requests on NetClient.api. On the non-anchor side, it
 * reports order state when a call that has not connected is taken up, hung up, hung up by the
 * other party or times out. On the anchor side, it resets the online status on hangup. Hangup also
 * ends the room or order held in CallOrderManager, and both hangup paths cancel the shared
 * per-minute timer that CallOrderCallback starts.
 */
package app.callorder

import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.im.avchatkit.AVChatKit
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import unnamed.IgnoreIntAction

/**
 * 语音视频监听事件
 */
class CallEventListener : AVChatKit.OnCustomListener {

    /**
     * 挂电话
     **/
    override fun hangup(fromId: String, avChatType: Int, anchor: Boolean?, connected: Boolean?) {
        // anchor and connected are required even though their types are nullable: a null in either
        // throws before any request is sent, and every handler here unpacks them the same way.
        val isAnchor = anchor!!
        val isConnected = connected!!
        if (!isAnchor && !isConnected) {

            val paramMap = HashMap<String, Any>()
            // This is the same mapping as CallOrderManager.connectModeDictCode, so any other call
            // type sends an empty code.
            paramMap["connectModeDictCode"] = when (avChatType) {
                AVChatType.VIDEO.value -> "video"
                AVChatType.AUDIO.value -> "audio"
                else -> ""
            }
            paramMap["userId"] = fromId
            paramMap["connect"] = false
            // who is 0 here, while CallOrderManager.sendCallOrder sends 1 for a hangup by the
            // other party and for a timeout.
            paramMap["who"] = 0
            NetClient.api.callOrder(paramMap)
                .compose(NetworkScheduler.compose())
                .subscribe(CallOrderCallback())
        }

        // Two setUserOnline(1, …) requests go out in this order, first with an empty string and
        // then with fromId, and each carries its own IgnoreIntAction value.
        if (isAnchor) {
            val zeroAction = IgnoreIntAction.zeroAction
            //主播挂电话后状态设为上线
            NetClient.api.setUserOnline(1, "")
                .compose(NetworkScheduler.compose())
                .subscribe(OnlineStatusResponse(zeroAction))

            val oneAction = IgnoreIntAction.oneAction
            NetClient.api.setUserOnline(1, fromId)
                .compose(NetworkScheduler.compose())
                .subscribe(OnlineStatusResponse(oneAction))
        }
        // This runs whenever either id is set. The anchor ends the call by roomId and the other
        // side by orderNo. EndCallCallback receives isAnchor as its first flag and clears both ids
        // on success.
        if (CallOrderManager.roomId.isNotEmpty() || CallOrderManager.orderNo.isNotEmpty()) {
            NetClient.api.endCall(if (isAnchor) CallOrderManager.roomId else CallOrderManager.orderNo)
                .compose(NetworkScheduler.compose())
                .subscribe(EndCallCallback(isAnchor, isConnected))
            // Cancels the per-minute order timer. The reference stays in CallOrderManager, and
            // CallOrderCallback disposes it again before starting a new one.
            CallOrderManager.timerDisposable?.dispose()
        }
    }

    /**
     * 对方挂断
     **/
    override fun hangupByOther(fromId: String, avChatType: Int, anchor: Boolean?, connected: Boolean?) {
        val isAnchor = anchor!!
        val isConnected = connected!!
        if (!isAnchor && !isConnected) {
            CallOrderManager.sendCallOrder(avChatType, fromId)
        }
        CallOrderManager.timerDisposable?.dispose()
    }

    /**
     * 接通通话
     **/
    override fun takeup(fromId: String, avChatType: Int, anchor: Boolean?, connected: Boolean?) {
        val isAnchor = anchor!!
        val isConnected = connected!!

        if (!isAnchor && !isConnected) {
            val paramMap = HashMap<String, Any>()
            paramMap["connectModeDictCode"] = when (avChatType) {
                AVChatType.VIDEO.value -> "video"
                AVChatType.AUDIO.value -> "audio"
                else -> ""
            }
            paramMap["userId"] = fromId
            // Unlike hangup, this sends connect = true and no who key.
            paramMap["connect"] = true
            NetClient.api.callOrder(paramMap)
                .compose(NetworkScheduler.compose())
                .subscribe(CallOrderCallback())
        }
    }

    /**
     * 超时
     **/
    override fun timeout(fromId: String, avChatType: Int, anchor: Boolean?, connected: Boolean?) {
        val isAnchor = anchor!!
        val isConnected = connected!!
        if (!isAnchor && !isConnected) {
            CallOrderManager.sendCallOrder(avChatType, fromId)
        }
    }
}
