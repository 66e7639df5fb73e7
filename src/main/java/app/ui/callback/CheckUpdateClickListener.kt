/*
 * On click on the settings screen, requests the newest app version and passes the result to
 * VersionCheckResponse. The request is bound to the activity lifecycle, so it is dropped when the
 * screen ends.
 */
package app.ui.callback

import android.view.View
import app.callorder.VersionCheckResponse
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.ui.activity.SettingActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class CheckUpdateClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        NetClient.api.getNewVersion().compose(NetworkScheduler.compose())
            .bindToLifecycle(activity)
            .subscribe(VersionCheckResponse(activity, true, activity))
    }
}
