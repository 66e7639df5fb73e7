/*
 * Clickable span for protocol links on the splash screen. A click with type "user" or "private"
 * requests that protocol's text by its protocolCode, schedules the call with NetworkScheduler and
 * hands the result to ProtocolWebCallback; any other type does nothing. The link is drawn in the
 * primary color with no underline.
 */
package app.ui.callback

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.callorder.ProtocolType
import app.callorder.ProtocolWebCallback
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.ui.activity.SplashActivity
import com.daltalin.blbl.R as ShareR
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class ProtocolLinkSpan(private val activity: SplashActivity, private val protocolType: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (protocolType == "user") {
            val protocol: ProtocolType = ProtocolType.USER
            val call = NetClient.api.getProtocol(protocol.protocolCode).compose(NetworkScheduler.compose())
            // Binding to the activity lifecycle ends the subscription with the screen, so a late
            // response is not delivered to a destroyed activity.
            call.bindToLifecycle(activity).subscribe(ProtocolWebCallback(activity, protocol, activity))
        } else if (protocolType == "private") {
            val protocol2: ProtocolType = ProtocolType.PRIVATE
            val call2 = NetClient.api.getProtocol(protocol2.protocolCode).compose(NetworkScheduler.compose())
            call2.bindToLifecycle(activity).subscribe(ProtocolWebCallback(activity, protocol2, activity))
        }
    }

    /**
     * The base method is not called, so color and underline come only from the lines below.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        val resColor: Int = getResColor(ShareR.color.colorPrimary)
        textPaint.setColor(resColor)
        textPaint.setUnderlineText(false)
        textPaint.linkColor = 0
    }
}
