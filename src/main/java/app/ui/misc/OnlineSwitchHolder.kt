package app.ui.misc

import android.os.Handler
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import app.callorder.OnlineStatusResponse

/**
 * Online switch action
 *
 * Handles online status switch action
 *
 * @property adapter Handler holding state
 */
class OnlineSwitchHolder(val adapter: OnlineSwitchHandler) : kotlin.Function1<kotlin.Boolean, kotlin.Unit> {
    /**
     * On false, status 0 is reported and a reset task runs 200 ms later. Handler() binds to the
     * calling thread's Looper.
     */
    override fun invoke(aBoolean: Boolean) {
        if (!aBoolean) {
            NetClient.api.setUserOnline(0, "").compose(NetworkScheduler.compose())
                .subscribe(OnlineStatusResponse(OfflineStatusCallback))
            Handler().postDelayed(OnlineSwitchResetTask(this), 200)
        }
    }
}
