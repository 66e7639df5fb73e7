/*
 * Handles the delete request for one picture or video. On a successful result it removes that item
 * from the fragment's adapter, at its position in fragment.models. Otherwise it shows the server
 * message, and request failures are ignored.
 */
package app.ui.misc

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.other.toast

class PicOrVideoDeleteResponse(private val fragment: PicOrVideoListFragment,
                               private val picture: PicOrVideoModel,
                               activity: Activity?) : NetResponse<RestResult<Any>>(activity) {
    override fun failure(code: Int, model: ErrorModel) {}
    override fun success(result: RestResult<Any>) {
        if (result.isSuccess) {
            fragment.adapter.remove(fragment.models.indexOf(picture))
        } else {
            toast(result.message)
        }
    }
}
