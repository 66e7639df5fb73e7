/*
 * Opens the picker that matches type. Type 0 opens the image picker with camera, capped at the
 * activity's remaining count. Type 1 opens the video selector, and any other value does nothing.
 */
package app.ui.callback

import app.callorder.PictureSelectorHelper
import com.daltalin.blbl.ui.activity.PublishTrendActivity

internal class PublishTypeCallback(private val outer: PublishPermissionConsumer) : (Int) -> Unit {

    override fun invoke(type: Int) {
        val helper = PictureSelectorHelper.instance
        when (type) {
            0 -> {
                helper.openImagePickerWithCamera(
                    outer.activity,
                    null,
                    2,
                    true,
                    PublishTrendActivity.getRemainingCountOf(outer.activity)
                )
            }
            1 -> {
                helper.openVideoSelector(outer.activity, null, 1, 3)
            }
        }
    }
}
