/*
 * Sends a chosen custom emoji as a P2P message to the chat's account once the confirmation result
 * is true. The message text is the emoji name in square brackets, and the attachment carries the
 * model.
 */
package app.ui.callback

import com.daltalin.blbl.im.custom.blemoji.BlEmojiAttachment
import com.daltalin.blbl.model.BlEmojiModel
import com.daltalin.blbl.ui.activity.ChatActivity
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class SendEmojiAction(val activity: ChatActivity, val model: BlEmojiModel) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // A false result sends nothing.
        if (result) {
            val attachment = BlEmojiAttachment(model)
            val message: IMMessage = MessageBuilder.createCustomMessage(
                activity.account, SessionTypeEnum.P2P,
                StringBuilder().append('[').append(model.name).append(']').toString(), attachment
            )
            activity.mMessageFragment.sendMessage(message)
        }
    }
}
