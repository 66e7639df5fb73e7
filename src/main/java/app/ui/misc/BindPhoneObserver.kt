package app.ui.misc

import android.app.Activity
import android.widget.EditText
import app.callorder.UserManager
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

/**
 * Result of binding the typed phone (VcodeFragment): on success the phone is stored, the user info
 * refreshed and the screen closed.
 */
class BindPhoneObserver(private val fragment: VcodeFragment, activity: Activity?) :
    NetResponse<RestResult<Any>>(activity) {
    override fun success(data: RestResult<Any>) {
        if (data.isSuccess) {
            App.user?.phone = (fragment.findCachedView(R.id.et_phone) as EditText).text.toString()
            UserManager.fetchUserInfo()
            toast(R.string.bind_phone_success)
            fragment.activity?.finish()
        } else {
            toast(data.message)
        }
    }

    override fun failure(statusCode: Int, errorModel: ErrorModel) {
    }
}
