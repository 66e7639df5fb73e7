/*
 * Drives hold-to-talk voice recording in the chat activity from raw touch events. Pressing creates
 * the recorder if needed and starts it. Dragging updates the activity's isLoading flag to match
 * whether the finger is outside the button. Lifting or cancelling completes the recording with
 * that outside flag and restores the button. All state lives on the activity (audioRecorder,
 * isRecording, isLoading, isVoiceModeEnabled); this listener keeps none of its own.
 */
package app.ui.callback

import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.ChatActivity
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nimlib.sdk.media.record.AudioRecorder
import kotlinx.android.synthetic.main.activity_chat.*

/** 聊天录音按钮触摸监听 */
class ChatVoiceTouchListener(val activity: ChatActivity) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.isVoiceModeEnabled = true
            // 开始录音
            if (activity.audioRecorder == null) {
                val options = NimUIKitImpl.getOptions()
                activity.audioRecorder = AudioRecorder(
                    activity,
                    options.audioRecordType,
                    options.audioRecordMaxTime,
                    activity
                )
            }
            // Keeps the screen awake while recording; the flag is cleared again on release or
            // cancel.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            activity.audioRecorder?.startRecord()
            // isLoading starts as false, meaning inside the button, so the first move outside
            // differs and triggers setTimerTip(true).
            activity.isLoading = false
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            activity.isVoiceModeEnabled = false
            val outside = activity.isTouchOutside(view, event)
            // 结束录音
            activity.isRecording = false
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // The outside flag is passed as completeRecord's argument, so releasing beyond the
            // button completes differently from releasing on it.
            activity.audioRecorder?.completeRecord(outside)
            activity.tv_press_speak.setText(R.string.press_speak)
            activity.tv_press_speak.setBackgroundResource(R.drawable.blbl_edit_img_2)
            activity.showRecordTip()
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            activity.isVoiceModeEnabled = true
            //判断是否移到外面去了，改变录音状态
            val outside = activity.isTouchOutside(view, event)
            // Reacts only while recording and when the inside/outside state has flipped, so
            // setTimerTip runs once per crossing rather than on every move event.
            if (activity.isRecording && activity.isLoading != outside) {
                activity.isLoading = outside
                activity.setTimerTip(outside)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this listener.
        return false
    }


}
