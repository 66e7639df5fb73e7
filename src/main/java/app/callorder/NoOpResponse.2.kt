package app.callorder

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult

/**
 * Ignores both outcomes. Success only casts to RestResult, which throws for any other type.
 */
class NoOpResponse : NetResponse() {
    override fun success(result: Any) {
        result as RestResult
    }

    override fun failure(httpCode: Int, errorModel: ErrorModel) {
    }

}
