/*
 * Ignores the user info it receives and starts MainActivity's heartbeat.
 */
package app.ui.callback

import com.daltalin.blbl.model.UserInfoModel
import com.daltalin.blbl.ui.activity.MainActivity

class UserInfoCallback(private val activity: MainActivity) : Function1<UserInfoModel?, Unit> {

    override fun invoke(it: UserInfoModel?) {
        MainActivity.startHeartbeat(activity)
    }

}
