/*
 * Handles the publish result: the server message is shown either way. The publish screen, reached
 * through the handler's activity field, is finished only on success; failure() does nothing.
 */
package app.ui.callback

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

class PublishTrendResponse(private val activity: PublishTrendConfirmHandler, context: Activity?) :
    NetResponse<RestResult<Any>>(context) {
    override fun success(result: RestResult<Any>) {
        if (result.isSuccess) {
            toast(result.message)
            activity.activity.finish()
        } else toast(result.message)
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
