package app.ui.callback

import com.daltalin.blbl.ui.activity.FullPlayActivity
import com.google.android.exoplayer2.Player

/**
 * FullPlayActivity: when playback ends the play overlay is shown again.
 */
class FullPlayerEventListener(private val activity: FullPlayActivity) : Player.EventListener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) {
            activity.pausePlayer()
        }
    }
}
