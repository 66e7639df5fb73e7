/*
 * Handles an upload result. A successful result with data is added to the fragment's list, and a
 * result that fails or has no data only shows its message. A request failure clears the fragment's
 * pending uploads.
 */
package app.ui.misc

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.other.toast

class PicOrVideoResponse(private val fragment: PicOrVideoListFragment) : NetResponse<RestResult<PicOrVideoModel>>() {
    override fun failure(code: Int, model: ErrorModel) {
        fragment.clearUploads()
    }

    override fun success(result: RestResult<PicOrVideoModel>) {
        if (result.isSuccess && result.data != null) {
            fragment.addUploadedItem(result.data!!)
        } else {
            toast(result.message)
        }
    }
}
