/*
 * Click listener for the chat screen that hides its emoji panel on any click.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.ChatActivity

class ChatClickListener(private val activity: ChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.hideEmojiPanel()
    }
}
