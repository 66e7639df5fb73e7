/*
 * Loads the invite info for AnliActivity. A successful result's data, which may be null, is stored
 * on the activity, a failed result shows its message, and a network failure does nothing here.
 */
package com.daltalin.blbl.common.observer

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.AnliModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.AnliActivity

/** 安利页面邀请信息回调 */
class AnliInfoObserver(val activity: AnliActivity, context: Activity) :
    NetResponse<RestResult<AnliModel>>(context) {

    override fun success(data: RestResult<AnliModel>) {
        if (data.isSuccess) {
            activity.anliModel = data.data
        } else {
            toast(data.message)
        }
    }

    override fun failure(statusCode: Int, errorModel: ErrorModel) {
    }
}
