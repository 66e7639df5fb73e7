/*
 * Logs the user out from the settings screen. It fires the logout request, posts a logout
 * MessageEvent and finishes SettingActivity. About 200 ms later it clears the local user, logs out
 * of the NIM session and removes the stored IM account and token.
 */
package app.ui.callback

import android.os.Handler
import android.view.View
import app.callorder.EmptyUserResponse
import app.callorder.UserManager
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.ui.activity.SettingActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import org.greenrobot.eventbus.EventBus

class LogoutClickListener(private val activity: SettingActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Nothing below waits for this request or depends on its result.
        NetClient.api.logout()
            .compose(NetworkScheduler.compose())
            .subscribe(EmptyUserResponse())

        // Local user and IM session are cleared after a short delay
        Handler().postDelayed(
            {
                UserManager.instance.logout()
                NIMClient.getService(AuthService::class.java).logout()
                SPUtils.getInstance().remove("im_account")
                SPUtils.getInstance().remove("im_token")
            },
            200
        )
        // The event is posted and the activity finished right away, before the delayed clearing
        // has run.
        EventBus.getDefault().post(MessageEvent("logout"))
        activity.finish()
    }
}
