/*
 * Holds the shared call state as one process-wide object, and builds and submits call-order
 * requests whose replies go to CallOrderCallback. CallOrderCallback sets orderNo and
 * timerDisposable. EndCallCallback resets roomId, orderNo and chatChannelId to empty after a
 * successful end-call reply.
 */
package app.callorder

import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import io.reactivex.disposables.Disposable

/**
 * 呼叫订单相关管理类
 */
object CallOrderManager {

    /**
     * CallEventListener ends a call only when this or orderNo is non-empty.
     */
    var roomId: String = ""
    var orderNo: String = ""
    var timerDisposable: Disposable? = null
    var chatChannelId: String = ""

    /**
     * 发送呼叫订单
     * connect：是否已建立通话
     **/
    fun sendCallOrder(avChatType: Int, userId: String) {
        val paramMap = HashMap<String, Any>()
        paramMap["connectModeDictCode"] = connectModeDictCode(avChatType)
        paramMap["userId"] = userId
        paramMap["connect"] = false
        // who is 1 for these reports, while CallEventListener's own hangup request sends 0.
        paramMap["who"] = 1
        submitCallOrder(paramMap)
    }

    /**
     * 提交呼叫订单信息
     **/
    fun submitCallOrder(paramMap: HashMap<String, Any>) {
        NetClient.api.callOrder(paramMap)
            .compose(NetworkScheduler.compose())
            .subscribe(CallOrderCallback())
    }

    /**
     * 通话类型对应的连接方式编码
     **/
    fun connectModeDictCode(avChatType: Int): String {
        return when (avChatType) {
            AVChatType.VIDEO.value -> "video"
            AVChatType.AUDIO.value -> "audio"
            else -> ""
        }
    }
}
