/*
 * Handles a follow/unfollow response. On success it calls back with true and the new follow state.
 * It then posts a "focus_user" MessageEvent that carries the user id and that state on the default
 * EventBus, so any subscriber can update.
 */
package app.callorder

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.toast
import org.greenrobot.eventbus.EventBus

/**
 * 关注/取关用户 - 内部响应类
 * @param callback 成功时以 (true, data) 回调
 */
class FocusUserResponse(
    private val callback: (Boolean, Boolean) -> Unit,
    private val userId: String
) : NetResponse<RestResult<Boolean>>() {
    override fun success(result: RestResult<Boolean>) {
        if (result.isSuccess && result.data != null) {
            // The second argument is the state the server returned, not a fixed value.
            callback(true, result.data!!)
            MessageEvent("focus_user", userId).also {
                it.status = result.data as Boolean
            }.let {
                EventBus.getDefault().post(it)
            }
        } else {
            toast(result.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
