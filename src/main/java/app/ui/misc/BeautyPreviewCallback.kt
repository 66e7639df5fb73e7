/*
 * When invoked with true, this starts PreviewBeautyActivity from the owner of the given
 * CameraPermissionAction; false does nothing.
 */
package app.ui.misc

import android.content.Intent
import com.daltalin.blbl.ui.activity.PreviewBeautyActivity

class BeautyPreviewCallback(
    private val fragment: CameraPermissionAction
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) {
            fragment.owner.startActivity(Intent(fragment.owner.context!!, PreviewBeautyActivity::class.java))
        }
    }
}
