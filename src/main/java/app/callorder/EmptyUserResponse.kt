/*
 * Lets a request be subscribed while its result and any failure are both discarded.
 */
package app.callorder

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult

/** 忽略结果的空响应 */
class EmptyUserResponse : NetResponse<RestResult<*>>() {
    override fun success(result: RestResult<*>) {
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
