/*
 * Shows a toast for a RestResult reply. On success it shows the fragment's message_save_reward
 * string, and otherwise the server's message. Failure is silent.
 */
package app.ui.misc

import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

class ToastResponse(private val picVideo: UserPicVideoFragment) : NetResponse<RestResult<*>>() {
    override fun success(data: RestResult<*>) {
        if (data.isSuccess) {
            toast(picVideo.getString(R.string.message_save_reward))
        } else {
            toast(data.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
