package app.ui.callback

import android.widget.EditText
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.ChatActivity
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * Sends the text to activity.account as P2P only when the result is true, then clears the input.
 */
class SendTextMessageAction(val activity: ChatActivity, val text: String) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            val message = MessageBuilder.createTextMessage(activity.account, SessionTypeEnum.P2P, text)
            activity.mMessageFragment.sendMessage(message)
            activity.findViewById<EditText>(R.id.et_input)?.setText("")
        }
    }
}
