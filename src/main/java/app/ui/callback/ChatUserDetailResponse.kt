/*
 * Handles the user-detail reply for the chat screen. On a successful reply with data, it stores
 * the user on the activity, shows the nickname and sets the input hint. When that user is an
 * anchor, it also starts a second request for the anchor detail, tied to the activity's lifecycle,
 * and passes the result to ChatAnchorDetailHandler. The hint is the free variant when the
 * signed-in user is VIP, or is an anchor chatting with a non-anchor; in every other case it is the
 * standard hint.
 */
package app.ui.callback

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import app.rx.lifecycle.ext.bindLifecycle
import app.callorder.CallbackResponse
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.model.UserDetailModel
import com.daltalin.blbl.ui.activity.ChatActivity

class ChatUserDetailResponse(private val activity: ChatActivity, owner: Activity) : NetResponse<Any>(owner) {

    override fun success(incoming: Any) {
        // The unchecked cast throws ClassCastException if the reply is not a RestResult.
        val result = incoming as RestResult<UserDetailModel?>
        if (result.isSuccess && result.data != null) {
            activity.userDetail = result.data
            activity.findViewById<TextView>(R.id.tv_username).text = activity.userDetail!!.nickName
            if (activity.userDetail!!.isIsAnchor) {
                val anchorId = activity.userDetail!!.anchorId.toString()
                val anchorCallback = ChatAnchorDetailHandler(activity)
                val request = NetClient.api.getAnchorDetail(anchorId).compose(NetworkScheduler.compose())
                // bindLifecycle ties this subscription to the chat activity's lifecycle.
                request.bindLifecycle(activity)
                    .subscribe(CallbackResponse { anchorCallback(it as AnchorDetailModel) })
            }
            val user = App.user
            if (user != null && activity.userDetail != null) {
                if (user.isVip) {
                    activity.findViewById<EditText>(R.id.et_input).hint = activity.getString(R.string.chat_input_hint_free)
                    // Returning here keeps the standard hint at the end from overwriting the free
                    // one.
                    return
                } else if (user.isAnchor && !activity.userDetail!!.isIsAnchor) {
                    activity.findViewById<EditText>(R.id.et_input).hint = activity.getString(R.string.chat_input_hint_free)
                    return
                }
            }
            // Reached when there is no signed-in user or neither free case applies, for example a
            // non-VIP anchor chatting with another anchor.
            activity.findViewById<EditText>(R.id.et_input).hint = activity.getString(R.string.chat_input_hint)
        }
    }

    /**
     * Failures are ignored, so the name and hint stay as they were.
     */
    override fun failure(error: Int, errorModel: ErrorModel) {
    }
}
