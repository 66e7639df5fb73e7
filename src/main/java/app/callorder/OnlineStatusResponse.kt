/*
 * Delivers the user's online status from the server to a callback, and caches it in App.user when
 * a user is set. A network failure calls back with -1.
 */
package app.callorder

import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult

/** 获取在线状态 - 内部响应类 */
class OnlineStatusResponse(private val callback: (Int) -> Unit) : NetResponse<RestResult<Int>>() {
    override fun failure(code: Int, errorModel: ErrorModel) {
        callback(-1)
    }

    override fun success(result: RestResult<Int>) {
        // An unsuccessful result calls nothing back and leaves the cached status as it was.
        if (result.isSuccess) {
            App.user?.onlineStatus = (result.data as Number).toInt()
            callback(result.data!!)
        }
    }
}
