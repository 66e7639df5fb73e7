/*
 * Works as a confirm-dialog handler: a true answer sends the trend delete request and passes
 * itself to DeleteTrendResponse, which reports through callback; false does nothing.
 */
package app.callorder

import android.app.Activity
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.TrendModel

class DeleteTrendAction(val trendModel: TrendModel, val callback: (Boolean) -> Unit, val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(sure: Boolean) {
        if (sure) {
            NetClient.api.deleteTrend(trendModel.id)
                    .compose(NetworkScheduler.compose())
                    .subscribe(DeleteTrendResponse(this, activity, false))
        }
    }
}
