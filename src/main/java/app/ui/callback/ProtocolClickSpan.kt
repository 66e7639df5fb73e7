/*
 * A clickable text span on the login screen that requests a protocol text and hands it to
 * ProtocolWebCallback. The span draws in the primary colour without an underline. protocolType
 * "user" selects ProtocolType.USER and "private" selects ProtocolType.PRIVATE. Any other string
 * makes a click do nothing.
 */
package app.ui.callback

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.ui.activity.LoginActivity
import com.daltalin.blbl.R
import app.callorder.ProtocolType
import app.callorder.ProtocolWebCallback
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

internal class ProtocolClickSpan(
    val activity: LoginActivity,
    val protocolType: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (this.protocolType) {
            "user" -> {
                val protocol = ProtocolType.USER
                // The request uses the protocol's code, runs through NetworkScheduler.compose and
                // is bound to the login activity's lifecycle. This way the subscription is
                // disposed when that lifecycle ends.
                NetClient.api.getProtocol(protocol.protocolCode).compose(NetworkScheduler.compose())
                    .bindToLifecycle(activity).subscribe(ProtocolWebCallback(activity, protocol, activity))
            }
            "private" -> {
                val protocol = ProtocolType.PRIVATE
                NetClient.api.getProtocol(protocol.protocolCode).compose(NetworkScheduler.compose())
                    .bindToLifecycle(activity).subscribe(ProtocolWebCallback(activity, protocol, activity))
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // This colour replaces the default link colour, and the underline is turned off.
        ds.color = getResColor(R.color.colorPrimary)
        ds.isUnderlineText = false
        ds.linkColor = 0
    }
}
