/*
 * Click handler that only calls the chat activity's hideFocusTip; the clicked view itself is
 * ignored.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.ChatActivity

class ChatClearListener(val activity: ChatActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.hideFocusTip()
    }
}
