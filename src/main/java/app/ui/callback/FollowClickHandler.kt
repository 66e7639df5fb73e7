/*
 * Click handler that follows the anchor shown in the chat activity. It sends followAnchor for the
 * anchor id, and the completion lambda reacts to the outcome.
 */
package app.ui.callback

import android.view.View
import app.callorder.FocusUserResponse
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.ChatActivity

class FollowClickHandler(private val activity: ChatActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Nothing happens while anchorDetail is null.
        activity.anchorDetail?.let { detail ->
            val anchorId = detail.id.toString()
            val complete = { success: Boolean, isFollow: Boolean ->
                if (success && isFollow) {
                    R.string.follow_anchor_success.toast()
                    activity.hideFocusTip()
                }
            }
            NetClient.api.followAnchor(anchorId).compose(NetworkScheduler.compose())
                .subscribe(FocusUserResponse(complete, anchorId))
        }
    }

}
