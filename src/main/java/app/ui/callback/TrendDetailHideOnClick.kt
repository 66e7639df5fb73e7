/*
 * Restarts the current item of TrendDetailActivity's player from its start, then hides the tapped
 * view.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.TrendDetailActivity

/**
 * TrendDetailActivity 点击回调：播放器跳到当前窗口的 0 位置并调用 setPlayWhenReady(true)，然后隐藏被点击的视图。
 */
class TrendDetailHideOnClick(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Seeking to position 0 in currentWindowIndex restarts the item already playing; with a
        // null player both calls are skipped, but the view is still hidden.
        activity.player?.let { it.seekTo(it.currentWindowIndex, 0L) }
        activity.player?.setPlayWhenReady(true)
        v.visibility = View.GONE
    }
}
