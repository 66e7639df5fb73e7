/*
 * Handles a RestResult response for UserPicVideoFragment. When isSuccess is true it toasts the
 * host's edit-done string, otherwise it toasts the result's own message.
 */
package app.ui.misc

import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

internal class ToastResultCallback(private val host: UserPicVideoFragment) : NetResponse<RestResult<*>>() {

    override fun success(data: RestResult<*>) {
        if (data.isSuccess) {
            toast(host.getString(R.string.editUserInfoDone))
        } else {
            toast(data.message)
        }
    }

    // Failures are ignored here
    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
