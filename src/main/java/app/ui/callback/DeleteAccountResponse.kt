/*
 * Applies the server's answer to an account deletion by removing that account from
 * DrawCashAccountActivity's list, or shows the server message.
 */
package app.ui.callback

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.DrawcashAccountModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.DrawCashAccountActivity

/**
 * DrawCashAccountActivity 删除账户网络响应：成功后从列表移除该账户，否则提示返回消息。
 */
class DeleteAccountResponse(private val activity: DrawCashAccountActivity, private val model: DrawcashAccountModel, hostActivity: Activity) : NetResponse<RestResult<*>>(hostActivity) {
    override fun success(o: RestResult<*>) {
        val result = o
        if (result.isSuccess) {
            // The position is found with indexOf on the model held since the request, so it is
            // correct even if rows moved in the meantime.
            activity.adapter.remove(activity.items.indexOf(model))
        } else {
            toast(result.message)
        }
    }

    /**
     * On failure nothing is removed and nothing is shown here.
     */
    override fun failure(code: Int, error: ErrorModel) {}
}
