/*
 * Handles the reply to saving personal info. On success it shows the message, refetches the user
 * through UserManager and closes the screen; the failure hook does nothing.
 */
package app.ui.callback

import android.app.Activity
import app.callorder.UserManager
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.PersonUserInfoActivity

class PersonInfoSaveCallback(private val activity: PersonUserInfoActivity, ctx: Activity) :
    NetResponse<RestResult<Any>>(ctx) {

    override fun success(data: RestResult<Any>) {
        val restResult = data
        if (restResult.isSuccess) {
            // 显示成功提示并刷新用户信息，然后返回
            restResult.message.toast()
            UserManager.fetchUserInfo()
            activity.finish()
        } else {
            // A non-success result only shows the message and leaves the screen open.
            restResult.message.toast()
        }
    }

    override fun failure(code: Int, model: ErrorModel) {
    }

}
