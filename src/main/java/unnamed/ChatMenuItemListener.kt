/*
 * Turns each tap into its chat action and reads the partner's anchor details anew on every tap, so
 * call and gift entries do nothing until those details load and work once they have.
 */
package unnamed

import android.Manifest
import android.view.View
import app.callorder.AudioCallGate
import app.callorder.BooleanConsumer
import app.callorder.PictureSelectorHelper
import app.callorder.VideoCallGate
import app.gift.dialog.GiftDialog
import com.daltalin.blbl.ui.activity.ChatActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.tbruyelle.rxpermissions2.RxPermissions

// Click handler of ChatActivity: 0 camera, 1 voice call, 2 video call, 3 title menu, 4 send a gift,
// 5 album. Calls and gifts need the partner's anchor details; pictures come back under request 17.
class ChatMenuItemListener(val action: Int, val target: ChatActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        val anchor = target.anchorDetail
        when (action) {
            0 -> PictureSelector.create(target).openCamera(PictureMimeType.ofImage()).forResult(17)
            1 -> if (anchor != null) {
                // A call starts only after the permission request; BooleanConsumer passes the
                // granted-or-not result to the call gate built for this anchor.
                RxPermissions(target).request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(BooleanConsumer(AudioCallGate(target, anchor)))
            }
            2 -> if (anchor != null) {
                RxPermissions(target).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                    .subscribe(BooleanConsumer(VideoCallGate(target, anchor)))
            }
            3 -> target.showMoreMenu()
            4 -> if (anchor != null) GiftDialog().showForAnchor(target.supportFragmentManager, anchor.id.toString(), null)
            // Camera and album both return under request code 17, so the code alone can't tell
            // them apart. An action number outside 0 to 5 does nothing.
            5 -> PictureSelectorHelper.openImagePickerWithCamera(target, null, 17)
        }
    }
}
