/*
 * Hides ChatActivity's emoji panel whenever the watched view gains focus; losing focus does
 * nothing.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.ChatActivity

class ChatFocusListener(private val activity: ChatActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            activity.hideEmojiPanel()
        }
    }
}
