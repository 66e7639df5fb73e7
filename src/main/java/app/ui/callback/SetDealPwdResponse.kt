/*
 * Handles the reply to setting the deal password. On success, it shows the message, marks the
 * cached user as having one, reloads the user info and closes the screen; otherwise it only shows
 * the message.
 */
package app.ui.callback

import android.app.Activity
import app.callorder.UserManager
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.SetDealPwdActivity

class SetDealPwdResponse(private val activity: SetDealPwdActivity, owner: Activity) : NetResponse<Any>(owner) {

    override fun success(incoming: Any) {
        val result = incoming as RestResult<*>
        if (result.isSuccess) {
            toast(result.message)
            App.user?.setDeal(true)
            UserManager.fetchUserInfo()
            activity.finish()
        } else {
            toast(result.message)
        }
    }

    /**
     * Failures are ignored here, so the screen stays open.
     */
    override fun failure(error: Int, errorModel: ErrorModel) {}
}
