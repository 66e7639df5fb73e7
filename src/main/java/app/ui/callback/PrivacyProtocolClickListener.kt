/*
 * On click on the settings screen, fetches the privacy protocol by its code and shows it through
 * ProtocolWebCallback. The request is bound to the activity lifecycle, so a closed screen is not
 * updated.
 */
package app.ui.callback

import android.view.View
import app.callorder.ProtocolType
import app.callorder.ProtocolWebCallback
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.ui.activity.SettingActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class PrivacyProtocolClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val protocol = ProtocolType.PRIVATE
        NetClient.api.getProtocol(protocol.protocolCode).compose(NetworkScheduler.compose())
            .bindToLifecycle(activity)
            .subscribe(ProtocolWebCallback(activity, protocol, activity))
    }
}
