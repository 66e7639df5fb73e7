/*
 * Click handler that asks the server to follow the anchor shown in the dialog.
 * FollowCompleteCallback receives the result and can update v_follow.
 */
package app.ui.misc

import android.view.View
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import app.callorder.FocusUserResponse

/**
 * 关注主播
 */
class AnchorFollowClickHandler(
    private val anchor: AnchorDetailDialog,
    val v_follow: View
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // If the dialog has no anchor detail or id, the request is sent with an empty id.
        val uuid = anchor.mAnchorDetail?.id?.toString() ?: ""
        NetClient.api.followAnchor(uuid).compose(NetworkScheduler.compose())
            .subscribe(FocusUserResponse(FollowCompleteCallback(this), uuid))
    }
}
