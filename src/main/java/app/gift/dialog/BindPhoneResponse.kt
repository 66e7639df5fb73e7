/*
 * Handles the bind request's result. On success it stores the phone on the current user, refetches
 * user info, shows a toast and closes the dialog. A server-side failure only shows the returned
 * message.
 */
package app.gift.dialog

import android.app.Activity
import android.widget.Button
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast
import app.callorder.UserManager

class BindPhoneResponse(private val dialog: BindPhoneDialog, private val phone: String,
                        activity: Activity?) : NetResponse<RestResult<*>>(activity) {

    /**
     * Re-enables the button that BindPhoneClickLambda disabled before sending.
     */
    override fun end() {
        (dialog.findCachedView(R.id.btn_bind) as Button).isEnabled = true
    }

    override fun success(data: RestResult<*>) {
        if (data.isSuccess) {
            // Local copy updated right away; App.user!! throws if no user is set.
            App.user!!.phone = phone
            UserManager.fetchUserInfo()
            toast(R.string.bind_phone_success)
            dialog.dismiss()
        } else {
            toast(data.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
