/*
 * Handles the withdrawal-account list response. On success it replaces the activity's items with
 * the returned list and refreshes the adapter; otherwise it toasts the server message.
 */
package app.ui.callback

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.DrawcashAccountModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.DrawCashAccountActivity

/** 刷新提现账号信息 */
class DrawCashAccountResponse(val activity: DrawCashAccountActivity, context: Activity) :
    NetResponse<RestResult<List<DrawcashAccountModel>>>(context) {
    override fun success(data: RestResult<List<DrawcashAccountModel>>) {
        val rest = data
        if (rest.isSuccess) { // 请求成功
            // A null or empty list still clears items, so the screen shows no accounts rather than
            // stale ones.
            val empty = rest.data as List<DrawcashAccountModel>?
            activity.items.clear()
            if (!empty.isNullOrEmpty()) {
                activity.items.addAll(empty!!)
            }
            activity.adapter.notifyDataSetChanged()
        } else {
            rest.message.toast()
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
