/*
 * Hands the non-null data of a successful RestResult to the callback, and otherwise shows the
 * server message as a toast.
 */
package app.callorder

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

class CallbackResponse(private val callback: (Any) -> Unit) : NetResponse<RestResult<*>>() {
    override fun success(result: RestResult<*>) {
        if (result.isSuccess && result.data != null) {
            callback(result.data!!)
        } else {
            toast(result.message)
        }
    }

    /**
     * Network failures are dropped: there is no toast and the callback is not called.
     */
    override fun failure(code: Int, model: ErrorModel) {
    }
}
