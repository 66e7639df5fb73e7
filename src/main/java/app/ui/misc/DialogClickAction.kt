package app.ui.misc

import android.Manifest
import android.view.View
import app.callorder.BooleanConsumer
import app.callorder.VideoCallGate
import com.daltalin.blbl.other.ActivityBuilder
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Buttons of the anchor detail sheet: 0 chats with the anchor, 1 starts a video call (after the
 * audio and camera permissions). Nothing happens before the details are loaded.
 */
class DialogClickAction(val action: Int, val target: AnchorDetailDialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        val anchor = target.mAnchorDetail ?: return
        val activity = target.activity ?: return
        when (action) {
            0 -> ActivityBuilder.startChatActivity(activity, anchor.userId.toString())
            1 -> RxPermissions(activity).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(BooleanConsumer(VideoCallGate(activity, anchor)))
        }
    }
}
