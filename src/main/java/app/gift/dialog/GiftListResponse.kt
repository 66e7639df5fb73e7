/*
 * Receives the gift list request for a GiftDialog. The progress bar's visibility is switched in
 * start and end around the request. On success the page's records go to setupGiftPages; otherwise
 * the server message is shown.
 */
package app.gift.dialog

import android.widget.ProgressBar
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.GiftModel
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.toast

class GiftListResponse(private val owner: GiftDialog) : NetResponse<RestResult<BasePageModel<GiftModel>>>() {

    override fun end() {
        // requireView throws if the dialog's view is gone when the request ends.
        owner.requireView().findViewById<ProgressBar>(R.id.pb).setGone(false)
    }

    override fun start() {
        owner.requireView().findViewById<ProgressBar>(R.id.pb).setGone(true)
    }

    override fun success(data: RestResult<BasePageModel<GiftModel>>) {
        if (data.isSuccess) {
            // The cast is to a nullable type, so a missing page passes null records to
            // setupGiftPages.
            val page = data.data as BasePageModel<GiftModel>?
            owner.setupGiftPages(page?.records)
        } else {
            toast(data.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
