/*
 * Forwards every click to the chat activity's sendTextMessage; the clicked view is ignored.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.ChatActivity

class ChatClickListener2(private val activity: ChatActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.sendTextMessage()
    }

}
