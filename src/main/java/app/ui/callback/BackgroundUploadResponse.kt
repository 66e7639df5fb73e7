/*
 * Handles the background upload response: a successful result toasts update_success and closes
 * PreviewBackgroundActivity, while a failed result toasts the server message.
 */
package app.ui.callback

import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.PreviewBackgroundActivity

class BackgroundUploadResponse(val activity: PreviewBackgroundActivity) : NetResponse<RestResult<Any>>() {

    override fun success(data: RestResult<Any>) {
        val result = data
        if (result.isSuccess) {
            toast(activity.getString(R.string.update_success))
            activity.finish()
        } else {
            toast(result.message)
        }
    }

    /**
     * Network failures do nothing here, so the preview screen stays open without a message.
     */
    override fun failure(code: Int, errorModel: ErrorModel) {
    }

}
