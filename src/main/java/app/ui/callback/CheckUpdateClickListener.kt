package app.ui.callback

import android.view.View
import app.callorder.VersionCheckResponse
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.ui.activity.SettingActivity
import d.r.b.d.f

class CheckUpdateClickListener(private val activity: SettingActivity) : View.OnClickListener {
    /**
     * Each click sends a new version request, and VersionCheckResponse handles the result.
     */
    override fun onClick(v: View?) {
        f.K(
            NetClient.api.getNewVersion().c(NetworkScheduler.compose()), activity
        ).a(VersionCheckResponse(activity, true, activity))
    }
}
