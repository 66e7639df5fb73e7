/*
 * Handles a voice-state flag for the chat screen: a true value puts the activity in mode 2, hides
 * the soft keyboard, shows the keyboard icon on the voice button and toggles the input,
 * press-to-speak and send views through setGone; false changes nothing.
 */
package app.ui.callback

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.ui.activity.ChatActivity

class ChatVoiceStateListener(private val activity: ChatActivity) : Function1<Boolean, Unit> {

    override fun invoke(z: Boolean) {
        if (z) {
            activity.mode = 2
            KeyboardUtils.hideSoftInputByToggle(activity)
            activity.findViewById<ImageView>(R.id.iv_voice).setImageResource(R.mipmap.ic_keyboard)
            activity.findViewById<EditText>(R.id.et_input).setGone(false)
            activity.findViewById<TextView>(R.id.tv_press_speak).setGone(true)
            activity.findViewById<Button>(R.id.btn_send).setGone(false)
        }
    }
}
