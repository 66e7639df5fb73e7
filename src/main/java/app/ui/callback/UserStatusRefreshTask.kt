/*
 * A TimerTask that sends refreshUserStatus on each run, with SilentResponse as the subscriber. It
 * returns early unless App.user exists, isAnchor is true and onlineStatus is 1.
 */
package app.ui.callback

import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import app.callorder.SilentResponse
import java.util.TimerTask

internal class UserStatusRefreshTask : TimerTask() {

    override fun run() {
        val user = App.user
        if (user == null || !user.isAnchor || user.onlineStatus != 1) {
            return
        }
        NetClient.api.refreshUserStatus().compose(NetworkScheduler.compose())
            .subscribe(SilentResponse())
    }
}
