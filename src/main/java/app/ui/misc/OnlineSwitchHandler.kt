/*
 * On click, reads switch_online and reports it to the server as 1 or 0, and OnlineStatusCallback
 * handles the reply. It then requests microphone and camera permission. BoolConsumerFour hands the
 * result to OnlineSwitchHolder, which reports offline when permission is refused.
 */
package app.ui.misc

import android.Manifest
import android.view.View
import android.widget.Switch
import androidx.fragment.app.FragmentActivity
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import app.callorder.BoolConsumerFour
import app.callorder.OnlineStatusResponse
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Online switch click handler
 * Handles user online switch click
 * Reports online status and requests audio/camera permissions
 *
 * @property fragment UserInfoFragment
 */
class OnlineSwitchHandler(val fragment: UserInfoFragment) : kotlin.Function1<android.view.View, kotlin.Unit> {
    override fun invoke(p1: View) {
        // fragment.view!! requires the fragment's view to still exist when the click arrives.
        val on = fragment.view!!.findViewById<Switch>(R.id.switch_online).isChecked
        NetClient.api.setUserOnline(if (on) 1 else 0, "").compose(NetworkScheduler.compose())
            .subscribe(OnlineStatusResponse(OnlineStatusCallback))
        // This request starts right after the online report, without waiting for its reply, so the
        // status is already sent before permission is known.
        RxPermissions(fragment.activity as FragmentActivity).request(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        ).subscribe(BoolConsumerFour(OnlineSwitchHolder(this)))
    }
}
