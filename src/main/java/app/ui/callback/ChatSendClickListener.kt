/*
 * Click handler that asks the chat activity to send a text message.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.ChatActivity

class ChatSendClickListener(val activity: ChatActivity) : View.OnClickListener {
  override fun onClick(view: View) {
    activity.sendTextMessage()
  }
}
