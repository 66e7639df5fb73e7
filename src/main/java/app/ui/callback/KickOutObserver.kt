/*
 * Reacts to IM online-status changes. When the status will not log in again by itself and is the
 * one at ordinal 7, it shows the kick-out notice, logs the user out and posts a kick_out event.
 */
package app.ui.callback

import com.daltalin.blbl.R
import app.callorder.UserManager
import com.blankj.utilcode.util.ActivityUtils
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.MainActivity
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import org.greenrobot.eventbus.EventBus

object KickOutObserver : Observer<Any> {

    override fun onEvent(incoming: Any?) {
        val status = incoming as StatusCode
        if (status.wontAutoLogin() && status.ordinal == 7) {
            toast(R.string.kick_out_tip)
            // Passing false finishes the screens above MainActivity but keeps MainActivity itself
            // open.
            ActivityUtils.finishToActivity(MainActivity::class.java, false)
            UserManager.logout()
            EventBus.getDefault().post(MessageEvent("kick_out"))
        }
    }
}
