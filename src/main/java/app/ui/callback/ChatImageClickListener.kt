package app.ui.callback

import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.ChatActivity
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * ChatActivity: a tapped picture message opens the big-picture screen with its image.
 */
class ChatImageClickListener(private val activity: ChatActivity) : (IMMessage) -> Unit {
    override fun invoke(message: IMMessage) {
        val attachment = message.attachment as? ImageAttachment ?: return
        val image = attachment.url ?: attachment.path ?: return
        ActivityBuilder.startBigPicActivity(activity, arrayListOf(image))
    }
}
