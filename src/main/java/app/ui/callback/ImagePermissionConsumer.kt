/*
 * Receives the result of an image permission request on the feedback screen. When it is granted,
 * it shows a dialog to take a photo or choose from the album; when it is denied, nothing happens.
 */
package app.ui.callback

import com.daltalin.blbl.ui.activity.FeedbackActivity
import com.daltalin.blbl.utils.DialogUtil
import io.reactivex.functions.Consumer

class ImagePermissionConsumer(private val activity: FeedbackActivity) : Consumer<Any> {
    override fun accept(incoming: Any?) {
        val granted = incoming as Boolean
        if (granted) {
            DialogUtil.showChooseImgDialog(activity, { activity.takePhoto() }, { activity.chooseFromAlbum() })
        }
    }
}
