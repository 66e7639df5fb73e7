/*
 * Likes a trend when invoked, but only if UserManager.checkLogin passes for the activity. It sends
 * praiseTrend with 1 and the trend's id as a string. LikeTrendResponse receives the shared
 * EmptyBooleanCallback, the trend, the activity twice and false.
 */
package app.ui.callback

import android.view.View
import app.callorder.EmptyBooleanCallback
import app.callorder.LikeTrendResponse
import app.callorder.UserManager
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.ui.activity.TrendDetailActivity

class TrendLikeAction(
    private val activity: TrendDetailActivity,
    private val trend: TrendModel
) : (View) -> Unit {

    override fun invoke(view: View) {
        val callback = EmptyBooleanCallback.instance
        if (UserManager.instance.checkLogin(activity)) {
            NetClient.api.praiseTrend(1, trend.id.toString())
                .compose(NetworkScheduler.compose())
                .subscribe(LikeTrendResponse(callback, trend, activity, activity, false))
        }
    }
}
