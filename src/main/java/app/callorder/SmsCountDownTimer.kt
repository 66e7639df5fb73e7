/*
 * Shows the remaining seconds on the view each tick and, on finish, re-enables the view and
 * restores its label.
 */
package app.callorder

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App

internal class SmsCountDownTimer(private val countDownView: TextView?, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        countDownView?.isEnabled = true
        countDownView?.text = App.context.getString(R.string.home_lianxi)
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, e.g. 59999 ms shows 59s.
        countDownView?.text = "${millisUntilFinished / 1000}s"
    }
}
