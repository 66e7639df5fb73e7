/*
 * When the result is true, builds a P2P image message from the file at path for the chat's account
 * and sends it through the message fragment.
 */
package app.ui.callback

import com.daltalin.blbl.ui.activity.ChatActivity
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File

class SendImageAction(val activity: ChatActivity, val path: String) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if(result) {
            val message: IMMessage = MessageBuilder.createImageMessage(activity.account, SessionTypeEnum.P2P, File(path))
            activity.mMessageFragment.sendMessage(message)
        }
    }
}
