/*
 * Runs after a verification-code send attempt. On success it disables the get-code button,
 * replaces any running countdown with a new 60-second one that ticks each second, and moves focus
 * and the keyboard to the code field.
 */
package app.ui.misc

import android.widget.EditText
import android.widget.TextView
import app.callorder.SmsCountDownTimer
import app.callorder.VerifyCodeHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.daltalin.blbl.R

class VcodeSendCallback(val host: VerifyCodeActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            val view: TextView? = host.findViewById(R.id.tv_get_vcode)
            // restart the 60 s countdown on the "get code" button
            VerifyCodeHelper.countDownTimer?.cancel()
            view?.isEnabled = false
            val timer = SmsCountDownTimer(view, 60000L, 1000L)
            // Stored in VerifyCodeHelper so that the next successful send can cancel it first.
            VerifyCodeHelper.countDownTimer = timer
            timer.start()
            host.findViewById<EditText>(R.id.et_vcode)?.requestFocus()
            KeyboardUtils.showSoftInput(host.findViewById<EditText>(R.id.et_vcode)!!)
        }
    }
}
