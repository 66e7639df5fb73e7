/*
 * Handles the voice button in chat. In mode 1 it requests audio and storage permissions and feeds
 * the result to BoolConsumerOne wrapping a ChatVoiceStateListener. In mode 2 it returns to mode 1
 * by showing the voice icon and the press-to-speak label and marking the text field and send
 * button gone. Both paths then hide the emoji panel.
 */
package app.ui.callback

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.ui.activity.ChatActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import app.callorder.BoolConsumerOne

class VoiceToggleListener(val activity: ChatActivity) : View.OnClickListener {
  override fun onClick(view: View) {
    activity.apply {
      if (mode == 1) {
        val stateListener = ChatVoiceStateListener(this)
        RxPermissions(activity).request(Manifest.permission.RECORD_AUDIO,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(BoolConsumerOne(stateListener))
      } else if (mode == 2) {
        mode = 1
        findViewById<ImageView>(R.id.iv_voice).setImageResource(R.drawable.ic_voice)
        findViewById<EditText>(R.id.et_input).setGone(true)
        findViewById<TextView>(R.id.tv_press_speak).setGone(false)
        findViewById<Button>(R.id.btn_send).setGone(true)
      }
      activity.hideEmojiPanel()
    }
  }
}
