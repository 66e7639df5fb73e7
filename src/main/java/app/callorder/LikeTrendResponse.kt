/*
 * Handles the reply to liking a trend: a successful result with data passes the new like state to
 * callback and posts a like_trend event with the trend id and that state. Network failure reports
 * false; a failed or empty result only toasts.
 */
package app.callorder

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.toast
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus

class LikeTrendResponse(val callback: (Boolean) -> Unit, val trend: TrendModel, lifecycleOwner: AppCompatActivity, activity: Activity, withLoading: Boolean) : NetResponse<RestResult<Boolean>>(activity, withLoading) {
    override fun failure(httpCode: Int, errorModel: ErrorModel) {
        callback.invoke(false)
    }

    override fun success(result: RestResult<Boolean>) {
        if (result.isSuccess && result.data != null) {
            callback(result.data!!)
            EventBus.getDefault().post(MessageEvent("like_trend", trend.id).apply { status = result.data!! as Boolean })
        } else {
            toast(result.message)
        }
    }
}
