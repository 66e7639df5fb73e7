package app.ui.misc

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

/**
 * Result of checking the code sent to the bound phone: a success moves BindPhoneActivity on.
 */
class VerifyCodeObserver(private val fragment: VerifyCodeFragment, activity: Activity?) :
    NetResponse<RestResult<Any>>(activity) {
    override fun success(data: RestResult<Any>) {
        if (data.isSuccess) {
            fragment.onComplete(true)
        } else {
            toast(data.message)
        }
    }

    override fun failure(statusCode: Int, errorModel: ErrorModel) {
    }
}
