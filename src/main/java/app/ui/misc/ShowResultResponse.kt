/*
 * Network callback for the picture/video list. A successful result toasts a fixed string from the
 * fragment's resources, an unsuccessful one toasts the server message, and failure is ignored.
 */
package app.ui.misc

import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

class ShowResultResponse(private val picOrVideoListFragment: PicOrVideoListFragment) :
    NetResponse<RestResult<*>>() {
    override fun failure(code: Int, err: ErrorModel) {}

    override fun success(data: RestResult<*>) {
        var rr = data
        if (rr.isSuccess) {
            toast(picOrVideoListFragment.getString(R.string.pleaseGiveAGoodEvaluation2))
        } else toast(rr.message)
    }
}
