/*
 * After a gift send that succeeded and reports started, shows this gift's progress bar and runs a
 * 5000 ms countdown on it, replacing any earlier timer.
 */
package app.ui.misc

import android.widget.ProgressBar
import com.daltalin.blbl.R
import com.daltalin.blbl.model.GiftModel
import com.daltalin.blbl.other.setGone

class GiftProgressStarter(
    private val panel: GiftListFragment,
    private val model: GiftModel
) : (Boolean, Boolean) -> Unit {

    override fun invoke(
        success: Boolean,
        started: Boolean
    ) {
        if (success && started) {
            val adapter = panel.giftAdapter!!
            val index = panel.gifts!!.indexOf(model)
            // Returns quietly if no ProgressBar is found for the gift's row.
            val progress = adapter.getViewByPosition(index, R.id.pb) as? ProgressBar ?: return
            progress.max = 5000
            progress.setGone(true)
            panel.countDownTimer?.cancel()
            panel.countDownTimer = null
            panel.countDownTimer = GiftCountdownTimer(progress, 5000, 10).start()
        }
    }
}
