/*
 * Receives the upload outcome on the background preview screen. On success, it passes the file URL
 * to updateBackdrop; in both cases it closes the loading dialog.
 */
package app.ui.callback

import com.daltalin.blbl.http.LoadingDialog
import com.daltalin.blbl.ui.activity.PreviewBackgroundActivity

class PreviewBackgroundCallback(private val activity: PreviewBackgroundActivity) : (Boolean, String?) -> Unit {

    override fun invoke(isSuccess: Boolean, fileUrl: String?) {
        if (isSuccess) {
            PreviewBackgroundActivity.updateBackdrop(activity, fileUrl!!)
        }
        LoadingDialog.cancel()
    }
}
