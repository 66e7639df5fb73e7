/*
 * Handles avatar events in a chat session. A click on an avatar whose message is not from the
 * logged-in user opens the anchor's detail screen; long clicks and ack clicks do nothing.
 */
package app.ui.callback

import android.content.Context
import com.daltalin.blbl.base.App
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.ChatActivity
import com.netease.nim.uikit.api.model.session.SessionEventListener
import com.netease.nimlib.sdk.msg.model.IMMessage

internal class ChatSessionEventListener(private val activity: ChatActivity) : SessionEventListener {
    override fun onAvatarClicked(context: Context?, message: IMMessage?) {
        // Nothing opens while anchorDetail is still null, even for another account's message.
        if (message?.fromAccount != App.user!!.id.toString()) {
            activity.anchorDetail?.also { ActivityBuilder.startUserDetailActivity(activity, "${it.id}") }
        }
    }

    override fun onAvatarLongClicked(context: Context?, message: IMMessage?) {}

    override fun onAckMsgClicked(context: Context?, message: IMMessage?) {}
}
