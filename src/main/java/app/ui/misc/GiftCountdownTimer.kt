/*
 * A countdown that writes the remaining milliseconds into a progress bar on each tick and calls
 * setGone(false) on it when finished.
 */
package app.ui.misc

import android.os.CountDownTimer
import android.widget.ProgressBar
import com.daltalin.blbl.other.setGone

class GiftCountdownTimer(
    private val bar: ProgressBar,
    total: Long,
    interval: Long
) : CountDownTimer(total, interval) {

    override fun onFinish() {
        bar.setGone(false)
    }

    override fun onTick(millis: Long) {
        bar.progress = millis.toInt()
    }
}
