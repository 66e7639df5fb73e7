package app.ui.callback

import android.view.View
import app.callorder.ProtocolType
import app.callorder.ProtocolWebCallback
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.ui.activity.SettingActivity
import d.r.b.d.f

class PrivacyProtocolClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Requests the PRIVATE protocol by its code and passes both the result and the type to
        // ProtocolWebCallback.
        val protocol = ProtocolType.PRIVATE
        f.K(
            NetClient.api.getProtocol(protocol.protocolCode).c(NetworkScheduler.compose()),
            activity
        ).a(ProtocolWebCallback(activity, protocol, activity))
    }
}
