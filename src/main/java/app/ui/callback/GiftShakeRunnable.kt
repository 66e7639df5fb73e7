package app.ui.callback

import com.daltalin.blbl.ui.activity.AnchorDetailActivity

/**
 * AnchorDetailActivity: posted once after start to play the pull-up arrow animation.
 */
class GiftShakeRunnable(private val activity: AnchorDetailActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) AnchorDetailActivity.playArrowAnimation(activity)
    }
}
