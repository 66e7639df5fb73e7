package app.ui.misc

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.other.toast

/**
 * Saving an uploaded picture of UserPicVideoFragment: the placeholder gives way to the saved item,
 * the upload leaves the queue and the next picked file, if any, is uploaded.
 */
class UserPicUploadResponse(private val fragment: UserPicVideoFragment) : NetResponse<RestResult<PicOrVideoModel>>() {
    override fun failure(code: Int, errorModel: ErrorModel) {
        fragment.removeUploadingItem()
        uploadNext()
    }

    override fun success(result: RestResult<PicOrVideoModel>) {
        fragment.removeUploadingItem()
        if (result.isSuccess && result.data != null) {
            fragment.adapter.addData(1, result.data!!)
        } else {
            toast(result.message)
        }
        uploadNext()
    }

    private fun uploadNext() {
        if (fragment.pendingUploads.isNotEmpty()) fragment.pendingUploads.removeAt(0)
        fragment.pendingUploads.firstOrNull()?.let { fragment.uploadPicture(it.local.toString()) }
    }
}
