/*
 * Watches VideoDetailActivity's player state to hide the loading spinner and size the pb bar to
 * the media length.
 */
package app.ui.callback

import android.view.View
import android.widget.ProgressBar
import com.google.android.exoplayer2.Player
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.VideoDetailActivity

/**
 * VideoDetailActivity 播放器事件监听：就绪后隐藏 loading 并更新进度条最大值。
 */
class VideoDetailPlayerListener(private val activity: VideoDetailActivity) : Player.EventListener {
    /**
     * p1 is the play-when-ready flag and is unused; p2 is the playback state code.
     */
    override fun onPlayerStateChanged(p1: Boolean, p2: Int) {
        when (p2) {
            // Only state 3 is handled, and every other state leaves the views as they are.
            3 -> {
                activity.findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
                val pb = activity.findViewById<ProgressBar>(R.id.pb)
                // With no player the max falls back to 0, and the duration value is converted from
                // Long with toInt.
                pb.max = activity.player?.duration?.toInt() ?: 0
            }
        }
    }
}
