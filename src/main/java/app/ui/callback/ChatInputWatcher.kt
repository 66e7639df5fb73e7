/*
 * Keeps the send button enabled only while the input is non-empty. It looks up btn_send again on
 * every text change.
 */
package app.ui.callback

import android.widget.Button
import com.daltalin.blbl.R
import com.daltalin.blbl.simple.SimpleTextWatcher
import com.daltalin.blbl.ui.activity.ChatActivity

class ChatInputWatcher(private val activity: ChatActivity) : SimpleTextWatcher() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val btnSend = activity.findViewById<Button>(R.id.btn_send)
        btnSend.setEnabled(!(s == null || s.length == 0))
    }
}
