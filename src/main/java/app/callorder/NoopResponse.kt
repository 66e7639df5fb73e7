package app.callorder

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult

/** 忽略结果的 NetResponse */
class NoopResponse : NetResponse<RestResult<Any>>() {
    /**
     * Ignores both outcomes: both results are dropped, so the request's outcome never reaches the
     * caller.
     */
    override fun success(result: RestResult<Any>) {}
    override fun failure(httpCode: Int, errorModel: ErrorModel) {}
}
