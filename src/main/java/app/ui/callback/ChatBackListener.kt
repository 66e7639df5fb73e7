/*
 * Closes the chat screen by finishing its activity whenever the attached view is clicked.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.ChatActivity

class ChatBackListener(val activity: ChatActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
