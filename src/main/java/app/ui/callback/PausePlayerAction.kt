package app.ui.callback

import com.daltalin.blbl.ui.activity.AnchorDetailActivity

class PausePlayerAction(val activity: AnchorDetailActivity) : () -> Unit{
    /**
     * This sets playWhenReady to true on the detail screen's player, and does nothing if no player
     * was created.
     */
    override fun invoke() {
        activity.player?.playWhenReady = true
    }
}
