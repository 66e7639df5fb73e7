/*
 * Handles the anchor-detail response on the main screen. A successful result with data opens the
 * user detail screen for that anchor's id; otherwise the server message is shown.
 */
package app.ui.callback

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.MainActivity

class AnchorDetailResponse2(private val activity: MainActivity) :
    NetResponse<RestResult<AnchorDetailModel>>() {

    override fun success(result: RestResult<AnchorDetailModel>) {
        if (result.isSuccess && result.data != null) {
            val anchor = result.data!!
            ActivityBuilder.startUserDetailActivity(activity, "${anchor.id}", "", true)
        } else toast(result.message)
        // Match state is reset after either branch, and failure() resets it too, so the match is
        // reset whether the request succeeds or fails.
        MainActivity.onMatchReset(activity)
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
        MainActivity.onMatchReset(activity)
    }

}
