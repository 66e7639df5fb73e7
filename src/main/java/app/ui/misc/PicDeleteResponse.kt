/*
 * Handles the server reply to deleting one picture. On success the adapter drops the row at the
 * picture's index in fragment.items, and otherwise the server message is shown as a toast.
 */
package app.ui.misc

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.other.toast

/**
 * Deleting a picture of UserPicVideoFragment: it leaves the list once the server confirms.
 */
class PicDeleteResponse(
    private val fragment: UserPicVideoFragment,
    private val picture: PicOrVideoModel,
    activity: Activity?
) : NetResponse<RestResult<Any>>(activity) {
    override fun failure(code: Int, errorModel: ErrorModel) {}

    override fun success(result: RestResult<Any>) {
        if (result.isSuccess) {
            // The position is looked up in items when the reply arrives, not fixed at tap time.
            fragment.adapter.remove(fragment.items.indexOf(picture))
        } else {
            toast(result.message)
        }
    }
}
