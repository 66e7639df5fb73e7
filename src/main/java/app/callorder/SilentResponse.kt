/*
 * A NetResponse that discards both success and failure, so a request subscribed with it has no
 * visible effect from its result.
 */
package app.callorder

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult

/**
 * 静默响应：忽略结果，不做 Toast / Log。
 */
class SilentResponse : NetResponse<RestResult<Any>>() {
    override fun success(result: RestResult<Any>) {}
    override fun failure(code: Int, errorModel: ErrorModel) {}
}
