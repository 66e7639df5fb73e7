/*
 * Handles a tapped picture in the chat list by opening the big-picture screen from ChatActivity
 * with that one image.
 */
package app.ui.callback

import android.content.Context
import com.netease.nim.uikit.api.model.session.OnPicClickListener
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.ChatActivity
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * ChatActivity: a tapped picture message opens the big-picture screen with its image.
 */
class ChatImageClickListener(val activity: ChatActivity) : OnPicClickListener {
    override fun onPicClick(context: Context, message: IMMessage) {
        // Taps on messages without an image attachment are ignored.
        val attachment = message.attachment as? ImageAttachment ?: return
        // The local file path wins over the remote url. With neither there is nothing to show, so
        // the tap does nothing.
        val image = attachment.path ?: attachment.url ?: return
        // The viewer takes a list, so the single image is wrapped in one.
        ActivityBuilder.startBigPicActivity(activity, arrayListOf(image))
    }
}
