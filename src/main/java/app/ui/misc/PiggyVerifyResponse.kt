/*
 * Handles the server reply to the verification URL request. A successful result with code 3000
 * shows a notice dialog whose action is a VerifyInvokeAction built from this object. Any other
 * successful result with a non-null payload stores that payload as the fragment's token and, when
 * it is not empty, opens it as a URL with an ACTION_VIEW intent. An unsuccessful result toasts its
 * message, and failure does nothing.
 */
package app.ui.misc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.utils.DialogUtil

/**
 * trim and s hold the name and ID-card values from the click that started the request; the dialog
 * action receives this whole instance.
 */
class PiggyVerifyResponse(
    val certificateFragment: CertificateFragment,
    val trim: String,
    val s: String,
    activity: Activity?
) :
    NetResponse<RestResult<String>>(activity) {
    override fun success(data: RestResult<String>) {
        val restResult = data
        if (restResult.isSuccess) {
            if (restResult.code == 3000) {
                DialogUtil.showSingleTitleContentDialog(
                    certificateFragment.activity!!,
                    certificateFragment.getString(R.string.notice),
                    certificateFragment.getString(R.string.u_already_sign),
                    certificateFragment.getString(R.string.next_step),
                    VerifyInvokeAction(this)
                )
            } else if (null != restResult.data) {
                // The same string serves as the stored token and as the URL to open.
                certificateFragment.token = restResult.data as String
                val context = certificateFragment.context!!
                var url = restResult.data as String
                // An empty payload still replaces the token but opens nothing.
                if (url.isNotEmpty()) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                }
            }
        } else toast(restResult.message)
    }

    override fun failure(code: Int, err: ErrorModel) {
    }
}
