/*
 * Handles the server reply to a search for a SearchAllFragment. end stops the host's refresh
 * spinner, success shows the result or toasts the server message, and failure does nothing.
 */
package app.ui.misc

import android.view.View
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.SearchModel
import com.daltalin.blbl.other.toast
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class SearchResponse(val host: SearchAllFragment) : NetResponse<RestResult<SearchModel>>() {
    /**
     * Requires the host's view to be attached and to contain a SmartRefreshLayout with id srl;
     * otherwise the cast throws.
     */
    override fun end() {
        (host.view?.findViewById<View>(R.id.srl) as SmartRefreshLayout).finishRefresh()
    }

    override fun success(response: RestResult<SearchModel>) {
        val result = response as RestResult<*>
        if (result.isSuccess) {
            val data = result.data as SearchModel
            host.showSearchResult(data)
        } else {
            toast(result.message)
        }
        // Set after every success callback, even when the server reported an error, so the host
        // counts the attempt as done.
        host.isLoaded = true
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }

}
